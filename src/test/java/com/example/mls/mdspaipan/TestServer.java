/*
 * Starts a BackendServer on a free port and points the app at it through system properties, and
 * creates an account on the server while saving the same credentials on the device. start must run
 * before the app builds any request; signIn needs a running server.
 */
package com.example.mls.mdspaipan;

import android.content.Context;

import com.example.mls.mdspaipan.Util.RequestHelper;
import com.example.mls.mdspaipan.Util.SessionManager;

import backend.Accounts;
import backend.BackendServer;

/** Starts the backend stand-in for a test and signs a user in as the login screen leaves it. */
public class TestServer {

    /** Starts the server on a free port and points the app at it (mds.server, mds.rsa.key). */
    public static BackendServer start() throws Exception {
        // Port 0 lets the system pick a free port, so parallel or repeated runs do not clash.
        BackendServer server = BackendServer.start(0);
        System.setProperty("mds.server", server.baseUrl());
        System.setProperty("mds.rsa.key", server.publicKeyHex());
        return server;
    }

    /** Adds the user on the server and stores its login on the device, as ULogin does. */
    public static void signIn(BackendServer server, Context context, String mobile, String password) {
        server.area(Accounts.class).addUser(mobile, password);
        SessionManager.saveMobile(mobile, context);
        SessionManager.savePassword(password, context);
        SessionManager.saveSequence(1, context);
        SessionManager.saveLoginInfo(context);
        // RequestHelper gets the same context the login was saved under.
        RequestHelper.setContext(context);
    }
}
