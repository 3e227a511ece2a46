/*
 * Carries the create call's arguments across the VlcPlayerApi codec as a list of seven fields.
 */
package vlcplayer;

import java.util.Arrays;
import java.util.List;

/**
 * The create call's argument: the player, its first media and LibVLC's options.
 */
public final class CreateMessage {
    public Long playerId;
    public String uri;
    public Long type;
    public String packageName;
    public Boolean autoPlay;
    public Long hwAcc;
    public List options;

    /**
     * The order here is the wire order: fromList reads the same indexes, so a field moved in one
     * must move in the other.
     */
    public List<Object> toList() {
        return Arrays.asList(playerId, uri, type, packageName, autoPlay, hwAcc, options);
    }

    static CreateMessage fromList(List list) {
        CreateMessage message = new CreateMessage();
        message.playerId = VlcPlayerCodec.toLong(list.get(0));
        message.uri = (String) list.get(1);
        message.type = VlcPlayerCodec.toLong(list.get(2));
        message.packageName = (String) list.get(3);
        message.autoPlay = (Boolean) list.get(4);
        message.hwAcc = VlcPlayerCodec.toLong(list.get(5));
        // Kept as the raw list that was sent; its elements are not checked here.
        message.options = (List) list.get(6);
        return message;
    }
}
