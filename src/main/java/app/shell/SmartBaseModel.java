/*
 * Named shell over WxPayEntryActivity that adds no behaviour of its own.
 */
package app.shell;

import app.wxpay.entry.WxPayEntryActivity;

public class SmartBaseModel extends WxPayEntryActivity{
}
