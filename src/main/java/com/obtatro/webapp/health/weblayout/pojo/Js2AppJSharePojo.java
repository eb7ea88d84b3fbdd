/*
 * Bean for a share request: an int type and three strings, each with a getter and a setter.
 */
package com.obtatro.webapp.health.weblayout.pojo;

/**
 * What the page wants shared: the type (1 text, 2 image, 3 link), title, text and content.
 */
public class Js2AppJSharePojo extends BaseJs2AppDataPojo {
    /**
     * This is an int, so an unset type reads as 0, which is outside the 1 to 3 listed above.
     */
    private int shareType;
    private String shareTitle;
    private String shareText;
    /**
     * shareContent is a plain string for every type; nothing here checks it against shareType.
     */
    private String shareContent;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
