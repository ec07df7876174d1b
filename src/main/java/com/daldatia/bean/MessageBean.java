package com.daldatia.bean;

/**
 * One entry of the classroom chat: who sent it and when; the subclasses are the kinds of row
 * (own / others' text, own / others' picture, a tip such as "… entered the room").
 */
public abstract class MessageBean {
    public final String peerId;
    public final String nickName;
    public final String time;

    MessageBean(String peerId, String nickName, String time) {
        this.peerId = peerId;
        this.nickName = nickName;
        this.time = time;
    }

    /** A text of my own; translation is its translated text when translated. */
    public static class MessageItemForSelf extends MessageBean {
        public final String type;
        public final String msg;
        public final boolean isTranslate;
        public final String translation;

        public MessageItemForSelf(String peerId, String nickName, String time, String type, String msg,
                                  boolean isTranslate, String translation) {
            super(peerId, nickName, time);
            this.type = type;
            this.msg = msg;
            this.isTranslate = isTranslate;
            this.translation = translation;
        }
    }

    /** Somebody else's text. */
    public static class MessageItemForOthers extends MessageBean {
        public final String type;
        public final String msg;
        public final boolean isTranslate;

        public MessageItemForOthers(String peerId, String nickName, String time, String type, String msg,
                                    boolean isTranslate) {
            super(peerId, nickName, time);
            this.type = type;
            this.msg = msg;
            this.isTranslate = isTranslate;
        }
    }

    /** Somebody else's picture. */
    public static class MessageItemForImages extends MessageBean {
        public final String type;
        public final boolean isTranslate;
        public final String picurl;

        public MessageItemForImages(String peerId, String nickName, String time, String type, boolean isTranslate,
                                    String picurl) {
            super(peerId, nickName, time);
            this.type = type;
            this.isTranslate = isTranslate;
            this.picurl = picurl;
        }
    }

    /** A picture of my own. */
    public static class MessageItemForImagesSelf extends MessageItemForImages {
        public MessageItemForImagesSelf(String peerId, String nickName, String time, String type,
                                        boolean isTranslate, String picurl) {
            super(peerId, nickName, time, type, isTranslate, picurl);
        }
    }

    /** A notice about a user (joined, left …). */
    public static class MessageItemForTips extends MessageBean {
        public final String tip;
        public final boolean isInandOut;

        public MessageItemForTips(String tip, String nickName, boolean isInandOut) {
            super(null, nickName, null);
            this.tip = tip;
            this.isInandOut = isInandOut;
        }
    }
}
