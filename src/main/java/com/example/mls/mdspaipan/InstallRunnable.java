/*
 * Runs on the installer's Handler after a successful download, so the progress dialog is cancelled
 * before the install screen for the file at path opens.
 */
package com.example.mls.mdspaipan;

class InstallRunnable implements Runnable {
    final String path;
    final UpdateInstaller installer;

    InstallRunnable(UpdateInstaller instance, String path) {
        this.installer = instance;
        this.path = path;
    }

    @Override
    public void run() {
        this.installer.progressDialog.cancel();
        this.installer.installFromPath(this.path);
    }
}
