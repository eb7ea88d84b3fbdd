// Stand-in for JShare's SinaWeiboMessage platform (cn.jiguang.share.weibo): its name only.
package cn.jiguang.share.weibo;

public class SinaWeiboMessage {
    public static final String Name = "SinaWeiboMessage";
}
