/*
 * A module-internal object that implements the function type () -> Unit.
 */
package com.example.sadas.a_audio_book.ui

internal object FastForwardNoticeCompleteAction : () -> Unit {
    /**
     * Does nothing; a single shared instance fills a no-argument callback slot.
     */
    override fun invoke() {
    }

}
