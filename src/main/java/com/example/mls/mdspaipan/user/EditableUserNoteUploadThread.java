/*
 * When started, runs the owner's uploadNote on a thread of its own; the owner is the only state it
 * holds.
 */
package com.example.mls.mdspaipan.user;

/**
 * uploadNote runs off the UI thread, so views must be updated by posting back; a Thread starts
 * once, so build one per save.
 */
class EditableUserNoteUploadThread extends Thread {
    public void run() {
        owner.uploadNote();
    }

    final EditableUserNote owner;

    EditableUserNoteUploadThread(EditableUserNote editableUserNote) {
        super();
        owner = editableUserNote;
    }
}
