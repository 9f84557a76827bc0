/*
 * Bottom sheet dialog fragment base whose onCreate is final, so subclasses cannot override it.
 */
package com.velnetia.kca.view.base

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

public open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
