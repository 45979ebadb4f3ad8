package com.sellapk.dogsound;

import app.shell.SmartApplication;

/**
 * The app's Application class; all set-up is in SmartApplication.
 */
public class InitApp extends SmartApplication {
}
