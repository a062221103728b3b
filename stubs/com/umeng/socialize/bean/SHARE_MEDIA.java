// Stand-in for Umeng's SHARE_MEDIA: the sign-in platforms this app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ
}
