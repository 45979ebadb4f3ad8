/*
 * Named shell over ExitActivity that adds no behaviour of its own.
 */
package app.shell;

import app.dialog.style.ExitActivity;

public class SmartBaseDialog extends ExitActivity{
}
