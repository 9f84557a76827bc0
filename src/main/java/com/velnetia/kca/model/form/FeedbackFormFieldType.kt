/*
 * Lists the strings a field's type may hold as companion constants, usable without an instance.
 * Some names differ from their values, such as UPLOAD_FILES, which is "htmlelement".
 */
package com.velnetia.kca.model.form

interface FeedbackFormFieldType {
    companion object {
        const val RADIO = "radio"
        const val SELECT = "select"
        const val SELECTBOX = "selectboxes"
        const val TEXTFIELD = "textfield"
        const val TEXTAREA = "textarea"
        const val BUTTON = "button"
        const val PASSWORD = "password"
        const val TEXTNUMBER = "number"
        const val UPLOAD_FILE = "file"
        const val CHECKBOX = "checkbox"
        const val UPLOAD_FILES = "htmlelement"
    }
}
