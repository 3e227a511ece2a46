/*
 * Carries the setStreamUrl call's arguments across the VlcPlayerApi codec as a list of six fields,
 * the same as the create message without the options.
 */
package vlcplayer;

import java.util.Arrays;
import java.util.List;

/**
 * The setStreamUrl call's argument: which media a player plays and how.
 */
public final class SetMediaMessage {
    public Long playerId;
    public String uri;
    public Long type;
    public String packageName;
    public Boolean autoPlay;
    public Long hwAcc;

    /**
     * The list order matches the indexes fromList reads, so both must change together.
     */
    public List<Object> toList() {
        return Arrays.asList(playerId, uri, type, packageName, autoPlay, hwAcc);
    }

    static SetMediaMessage fromList(List list) {
        SetMediaMessage message = new SetMediaMessage();
        // Numbers go through toLong so either boxed width decodes.
        message.playerId = VlcPlayerCodec.toLong(list.get(0));
        message.uri = (String) list.get(1);
        message.type = VlcPlayerCodec.toLong(list.get(2));
        message.packageName = (String) list.get(3);
        message.autoPlay = (Boolean) list.get(4);
        message.hwAcc = VlcPlayerCodec.toLong(list.get(5));
        return message;
    }
}
