package com.example.sadas.a_audio_book.ui

internal object EmptyAction2 : () -> Unit {
    /**
     * Does nothing, just like EmptyAction1; one instance is shared by all callers.
     */
    override fun invoke() {
    }
}
