/*
 * Named shell over IndexActivity that adds no behaviour of its own.
 */
package app.shell;

import app.dialog.style.IndexActivity;

public class SmartBaseWidget extends IndexActivity{
}
