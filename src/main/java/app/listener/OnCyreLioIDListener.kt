package app.listener

/** Told the SDK's device id (#dt_id) once it is known. */
fun interface OnCyreLioIDListener {
    fun onCyreLioID(id: String)
}
