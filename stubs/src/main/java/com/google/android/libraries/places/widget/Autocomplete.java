// Stand-in for the Places SDK's Autocomplete, written from this app's calls; not the library's
// code. No place picker exists here: build() gives an Intent with the action
// "com.google.android.libraries.places.widget.AUTOCOMPLETE" (mode, fields and filter as extras),
// which whoever answers it (a test) answers with a result Intent holding the picked place in the
// extras "place_name" and "place_address", or, for RESULT_ERROR, a message in "status_message".
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    private static final String ACTION = "com.google.android.libraries.places.widget.AUTOCOMPLETE";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent data) {
        return new Place(data.getStringExtra("place_name"), data.getStringExtra("place_address"));
    }

    public static Status getStatusFromIntent(Intent data) {
        String message = data.getStringExtra("status_message");
        return new Status(CommonStatusCodes.ERROR, message != null ? message : "Place picking failed");
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private TypeFilter typeFilter;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setTypeFilter(TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Intent build(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) names.add(field.name());
            Intent intent = new Intent(ACTION).putExtra("mode", mode.name()).putStringArrayListExtra("fields", names);
            if (typeFilter != null) intent.putExtra("type_filter", typeFilter.name());
            return intent;
        }
    }
}
