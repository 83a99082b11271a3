package com.example.sadas.a_audio_book.ui

internal object PlayPauseNoticeCompleteAction : () -> Unit {
    /**
     * Does nothing, just like FastForwardNoticeCompleteAction; one instance is shared by all callers.
     */
    override fun invoke() {
    }
}
