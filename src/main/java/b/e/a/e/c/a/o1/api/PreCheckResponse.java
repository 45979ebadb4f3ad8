package b.e.a.e.c.a.o1.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body type for preCheck; tells whether the number already has an account.
 */
public class PreCheckResponse extends BaseResponse {
    @SerializedName("is_registered")
    public boolean registered;
}
