// Stand-in for Material's BottomSheetBehavior (only its type is used).
package com.google.android.material.bottomsheet;

/**
 * Extends nothing here, unlike Material's, a CoordinatorLayout.Behavior.
 */
public class BottomSheetBehavior {
}
