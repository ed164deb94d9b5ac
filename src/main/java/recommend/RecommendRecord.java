package recommend;

import com.google.gson.annotations.SerializedName;

/**
 * 推荐好友记录
 */
public final class RecommendRecord {

    //最后一次推荐时间
    @SerializedName("lastRequestTime")
    public long lastRequestTime = 0;

    //推荐弹窗显示次数
    @SerializedName("dialogShowCount")
    public int dialogShowCount = 0;

    //推荐状态
    @SerializedName("status")
    public int status = 0;
}
