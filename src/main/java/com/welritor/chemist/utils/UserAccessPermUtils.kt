/*
 * Answers permission questions for the logged-in user by scanning the permission list in the
 * activity's login data for an entry with a matching key. check shows a red snackbar when access
 * is refused, while available only reports the answer. Both treat a key missing from the list as
 * allowed.
 */
package com.welritor.chemist.utils

import com.welritor.chemist.activity.BaseActivity

class UserAccessPermUtils(private val activity: BaseActivity) {

    /**
     * Returns true for a key whose permission is "yes" or that has no entry at all. The first
     * matching entry decides, so a later duplicate key is ignored.
     */
    fun check(str: String): Boolean {
        activity.loginUserData()?.permissions!!.forEach {
            if (it.key == str) {
                if (it.permission != "yes")
                    showToast(str)
                return it.permission == "yes"
            }
        }
        return true
    }

    fun available(key: String): Boolean {
        activity.loginUserData()?.permissions!!.forEach {
            if (it.key == key) {
                return it.permission == "yes"
            }
        }
        return true
    }

    /**
     * Keys other than the nine bill keys below show no message.
     */
    private fun showToast(key: String) {
        when (key) {
            "inventory_add" -> activity.showSanckBarRed("You don't have permission to create Inventory bill")
            "inventory_edit" -> activity.showSanckBarRed("You don't have permission to edit Inventory bill")
            "inventory_view" -> activity.showSanckBarRed("You don't have permission to view Inventory bill")
            "purchase_add" -> activity.showSanckBarRed("You don't have permission to create Purchase bill")
            "purchase_edit" -> activity.showSanckBarRed("You don't have permission to edit Purchase bill")
            "purchase_view" -> activity.showSanckBarRed("You don't have permission to view Purchase bill")
            "sales_add" -> activity.showSanckBarRed("You don't have permission to create Sales bill")
            "sales_edit" -> activity.showSanckBarRed("You don't have permission to edit Sales bill")
            "sales_view" -> activity.showSanckBarRed("You don't have permission to view Sales bill")
        }
    }

    companion object
}
