// Stand-in for JShare's JShareInterface (cn.jiguang.share.android.api). The share cloud is not
// rebuilt: a share to a listed platform with a share type is kept and reported complete, any
// other share is reported as an error.
package cn.jiguang.share.android.api;

import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.weibo.SinaWeiboMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class JShareInterface {
    private static final List<String> PLATFORMS =
            Arrays.asList("Wechat", "WechatMoments", "QQ", QZone.Name, SinaWeiboMessage.Name);
    private static final List<ShareParams> shared = new ArrayList<>();

    public static List<String> getPlatformList() {
        return new ArrayList<>(PLATFORMS);
    }

    public static void share(String platform, ShareParams params, PlatActionListener listener) {
        Platform p = new Platform(platform);
        if (!PLATFORMS.contains(platform)) {
            listener.onError(p, Platform.ACTION_SHARE, 40001, new Throwable("platform not supported: " + platform));
        } else if (params == null || params.getShareType() == 0) {
            listener.onError(p, Platform.ACTION_SHARE, 40002, new Throwable("share type not set"));
        } else {
            synchronized (shared) {
                shared.add(params);
            }
            listener.onComplete(p, Platform.ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
