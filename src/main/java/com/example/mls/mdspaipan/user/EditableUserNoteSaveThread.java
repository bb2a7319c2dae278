package com.example.mls.mdspaipan.user;

/**
 * uploadNote runs off the UI thread, so views must be updated by posting back; a Thread starts
 * once, so build one per save.
 */
class EditableUserNoteSaveThread extends Thread {
    public void run() {
        owner.uploadNote();
    }

    final EditableUserNote owner;

    EditableUserNoteSaveThread(EditableUserNote editableUserNote) {
        super();
        owner = editableUserNote;
    }
}
