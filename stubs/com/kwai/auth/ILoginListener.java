package com.kwai.auth;

/** Stand-in for the Kuaishou open SDK's (not served) sign-in listener: the authorization code, or the user cancelled. */
public interface ILoginListener {
    void onSuccess(String code);

    void onCancel();
}
