/*
 * Routes a plain View click to the two-argument onClick with position 0, so implementers override
 * only that method.
 */
package com.velnetia.kca.callbacks

import android.view.View

interface OnViewClickListener : View.OnClickListener{
    override fun onClick(view: View?) {
        onClick(view, position = 0)
    }

    fun onClick(view: View?, position: Int = 0)
}
