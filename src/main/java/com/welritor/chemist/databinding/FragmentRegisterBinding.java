/*
 * Wraps the register layout's inflated view tree, whose root is a NestedScrollView, in one object
 * that holds a typed, non-null reference to each of its twenty public view fields. Callers either
 * inflate the layout through one of the two inflate overloads, both of which end in bind, or pass
 * an existing tree straight to bind. bind looks up each id once, in a fixed order. It then either
 * returns a fully populated instance or throws on the first view it cannot find, so a returned
 * binding never holds a null field.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

public final class FragmentRegisterBinding {
    /**
     * Holds the same object as rlRegisterTab; it stays private and callers reach it only through
     * getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etMobile;

    @NonNull
    public final TextInputEditText etOtp;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final TextInputEditText etPharmacyName;

    @NonNull
    public final TextInputEditText etPincode;

    @NonNull
    public final TextInputEditText etReferralCode;

    @NonNull
    public final TextView ivRegister;

    @NonNull
    public final RelativeLayout llOtp;

    /**
     * Not looked up by id: bind casts the root itself into this field, so it is always the same
     * view that getRoot returns.
     */
    @NonNull
    public final NestedScrollView rlRegisterTab;

    @NonNull
    public final TextInputLayout tlEmail;

    @NonNull
    public final TextInputLayout tlMobile;

    @NonNull
    public final TextInputLayout tlOtp;

    @NonNull
    public final TextInputLayout tlPassword;

    @NonNull
    public final TextInputLayout tlPharmacyName;

    @NonNull
    public final TextInputLayout tlPincode;

    @NonNull
    public final TextInputLayout tlReferralCode;

    @NonNull
    public final TextView tvResendOtp;

    @NonNull
    public final TextView tvTagChangeMobile;

    @NonNull
    public final TextView tvTagTermsAndConditions;

    /**
     * Private, so instances come only from bind, which has checked every argument for null before
     * it gets here.
     */
    private FragmentRegisterBinding(@NonNull NestedScrollView rootView, @NonNull TextInputEditText etEmail,
            @NonNull TextInputEditText etMobile, @NonNull TextInputEditText etOtp,
            @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etPharmacyName,
            @NonNull TextInputEditText etPincode, @NonNull TextInputEditText etReferralCode,
            @NonNull TextView ivRegister, @NonNull RelativeLayout llOtp, @NonNull NestedScrollView rlRegisterTab,
            @NonNull TextInputLayout tlEmail, @NonNull TextInputLayout tlMobile, @NonNull TextInputLayout tlOtp,
            @NonNull TextInputLayout tlPassword, @NonNull TextInputLayout tlPharmacyName,
            @NonNull TextInputLayout tlPincode, @NonNull TextInputLayout tlReferralCode,
            @NonNull TextView tvResendOtp, @NonNull TextView tvTagChangeMobile,
            @NonNull TextView tvTagTermsAndConditions) {
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.etMobile = etMobile;
        this.etOtp = etOtp;
        this.etPassword = etPassword;
        this.etPharmacyName = etPharmacyName;
        this.etPincode = etPincode;
        this.etReferralCode = etReferralCode;
        this.ivRegister = ivRegister;
        this.llOtp = llOtp;
        this.rlRegisterTab = rlRegisterTab;
        this.tlEmail = tlEmail;
        this.tlMobile = tlMobile;
        this.tlOtp = tlOtp;
        this.tlPassword = tlPassword;
        this.tlPharmacyName = tlPharmacyName;
        this.tlPincode = tlPincode;
        this.tlReferralCode = tlReferralCode;
        this.tvResendOtp = tvResendOtp;
        this.tvTagChangeMobile = tvTagChangeMobile;
        this.tvTagTermsAndConditions = tvTagTermsAndConditions;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no layout parameters from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added with
     * parent.addView and a null parent would throw there.
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed even though attaching is off, so the inflater can build the root's
        // layout parameters from it. Attaching is done separately below, which keeps the returned
        // view the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the freshly inflated tree, so a layout that lacks any expected id fails
        // here rather than at first use of a field.
        return bind(root);
    }

    /**
     * Accepts any tree whose root is a NestedScrollView and that contains all nineteen ids looked
     * up below. findViewById also matches the root itself as well as its descendants.
     */
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the first missing view can be reported.
        int id;
        // Leaving this block by break skips the return, so control reaches the throw below only
        // when a lookup returned null, with id naming that view. For example, if the layout lacks
        // both etOtp and tvResendOtp, the search stops at etOtp, the third lookup, and only etOtp
        // is reported.
        missingId: {
            id = R.id.etEmail;
            TextInputEditText etEmail = rootView.findViewById(R.id.etEmail);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etMobile;
            TextInputEditText etMobile = rootView.findViewById(R.id.etMobile);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.etOtp;
            TextInputEditText etOtp = rootView.findViewById(R.id.etOtp);
            if (etOtp == null) {
                break missingId;
            }

            id = R.id.etPassword;
            TextInputEditText etPassword = rootView.findViewById(R.id.etPassword);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etPharmacyName;
            TextInputEditText etPharmacyName = rootView.findViewById(R.id.etPharmacyName);
            if (etPharmacyName == null) {
                break missingId;
            }

            id = R.id.etPincode;
            TextInputEditText etPincode = rootView.findViewById(R.id.etPincode);
            if (etPincode == null) {
                break missingId;
            }

            id = R.id.etReferralCode;
            TextInputEditText etReferralCode = rootView.findViewById(R.id.etReferralCode);
            if (etReferralCode == null) {
                break missingId;
            }

            id = R.id.ivRegister;
            TextView ivRegister = rootView.findViewById(R.id.ivRegister);
            if (ivRegister == null) {
                break missingId;
            }

            id = R.id.llOtp;
            RelativeLayout llOtp = rootView.findViewById(R.id.llOtp);
            if (llOtp == null) {
                break missingId;
            }

            // No id is recorded and no null check is made here, because the root is cast directly.
            // A root of another type throws ClassCastException instead of the missing-view error.
            NestedScrollView rlRegisterTab = (NestedScrollView) rootView;

            id = R.id.tlEmail;
            TextInputLayout tlEmail = rootView.findViewById(R.id.tlEmail);
            if (tlEmail == null) {
                break missingId;
            }

            id = R.id.tlMobile;
            TextInputLayout tlMobile = rootView.findViewById(R.id.tlMobile);
            if (tlMobile == null) {
                break missingId;
            }

            id = R.id.tlOtp;
            TextInputLayout tlOtp = rootView.findViewById(R.id.tlOtp);
            if (tlOtp == null) {
                break missingId;
            }

            id = R.id.tlPassword;
            TextInputLayout tlPassword = rootView.findViewById(R.id.tlPassword);
            if (tlPassword == null) {
                break missingId;
            }

            id = R.id.tlPharmacyName;
            TextInputLayout tlPharmacyName = rootView.findViewById(R.id.tlPharmacyName);
            if (tlPharmacyName == null) {
                break missingId;
            }

            id = R.id.tlPincode;
            TextInputLayout tlPincode = rootView.findViewById(R.id.tlPincode);
            if (tlPincode == null) {
                break missingId;
            }

            id = R.id.tlReferralCode;
            TextInputLayout tlReferralCode = rootView.findViewById(R.id.tlReferralCode);
            if (tlReferralCode == null) {
                break missingId;
            }

            id = R.id.tvResendOtp;
            TextView tvResendOtp = rootView.findViewById(R.id.tvResendOtp);
            if (tvResendOtp == null) {
                break missingId;
            }

            id = R.id.tvTagChangeMobile;
            TextView tvTagChangeMobile = rootView.findViewById(R.id.tvTagChangeMobile);
            if (tvTagChangeMobile == null) {
                break missingId;
            }

            id = R.id.tvTagTermsAndConditions;
            TextView tvTagTermsAndConditions = rootView.findViewById(R.id.tvTagTermsAndConditions);
            if (tvTagTermsAndConditions == null) {
                break missingId;
            }

            // The root is cast a second time for the private rootView field, so rootView and
            // rlRegisterTab end up as the same object.
            return new FragmentRegisterBinding((NestedScrollView) rootView, etEmail, etMobile, etOtp, etPassword, etPharmacyName, etPincode, etReferralCode, ivRegister, llOtp, rlRegisterTab, tlEmail, tlMobile, tlOtp, tlPassword, tlPharmacyName, tlPincode, tlReferralCode, tvResendOtp, tvTagChangeMobile, tvTagTermsAndConditions);
        }
        // getResourceName turns the numeric id into its full name of the form package:id/entry, so
        // the message ends in, for example, id/etOtp.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, keeps the @NonNull contract on bind's result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
