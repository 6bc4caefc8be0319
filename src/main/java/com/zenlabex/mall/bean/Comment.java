/*
 * Holds one comment with its level, text, picture, praise count, author details and a list of
 * StoreComment replies in subcomment, all read through getters. StoreComment is a static nested
 * class, so it can be created and serialized without a Comment. Its setComment is the only way to
 * change either class after it is filled.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {
    String commentid;
    /**
     * level is a float that reads 0.0 when never filled, just as praise reads 0.
     */
    float level;
    String time;
    String comment;
    String pic;
    int praise;
    String nickname;
    String headimgurl;
    ArrayList<StoreComment> subcomment;

    public String getCommentid() {
        return commentid;
    }

    public float getLevel() {
        return level;
    }

    public String getTime() {
        return time;
    }

    public String getComment() {
        return comment;
    }

    public String getPic() {
        return pic;
    }

    public int getPraise() {
        return praise;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public ArrayList<StoreComment> getSubcomment() {
        return subcomment;
    }

    public static class StoreComment implements Serializable {
        String commentid;
        String nickname;
        String replynickname;
        String comment;

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCommentid() {
            return commentid;
        }

        public String getComment() {
            return comment;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReplynickname() {
            return replynickname;
        }
    }
}
