/*
 * A single shared PayInfoCallback that ignores its reply: the success flag and the response are
 * both dropped.
 */
package app.user.dialog;

import b.e.a.e.c.a.o1.api.PayInfoCallback;
import b.e.a.e.c.a.o1.api.PayInfoResponse;

public final class PersonalInfoCallback implements PayInfoCallback {
    public static final PersonalInfoCallback INSTANCE = new PersonalInfoCallback();

    @Override
    public final void onResult(boolean success, PayInfoResponse response) {
    }
}
