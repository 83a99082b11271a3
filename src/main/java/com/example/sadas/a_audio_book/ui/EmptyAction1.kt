package com.example.sadas.a_audio_book.ui

internal object EmptyAction1 : () -> Unit {
    /**
     * Does nothing; a single shared instance fills a no-argument callback slot.
     */
    override fun invoke() {
    }

}
