/*
 * Identifies one stream by a talk id and a user id; equals and hashCode both use exactly these two
 * ints, so it can key hash maps and sets, and toString prints the pair, e.g. Stream[c.7-u.3].
 */
package org.lanvilio.data;

public class StreamEntity {

    private int talkId; // 通话ID

    private int userId; // 用户ID

    public StreamEntity(int talkId, int userId) {
        this.talkId = talkId;
        this.userId = userId;
    }

    public int getTalkId() {
        return talkId;
    }

    public void setTalkId(int talkId) {
        this.talkId = talkId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object obj) {

        boolean bRet = false;

        if (!(obj instanceof StreamEntity)) {
            return bRet;
        }

        StreamEntity streamEntity = (StreamEntity) obj;
        if (streamEntity == null) {
            return bRet;
        }

        return this.talkId == streamEntity.talkId && this.userId == streamEntity.userId;
    }

    @Override
    public int hashCode() {
        // Example: talkId 2 and userId 5 give 67; the pairs (0,31) and (1,0) both give 31, and
        // equals then tells them apart.
        return 31 * talkId + userId;
    }

    @Override
    public String toString() {
        return "Stream[c." + talkId + "-u." + userId + "]";
    }
}
