/*
 * Callback pair for a user's logout and for a login result flag.
 */
package com.obtatro.webapp.health.communication.socket;

public interface IUserState {
    void userLogout();

    void userLogin(boolean ret);
}
