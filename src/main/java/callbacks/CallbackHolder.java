package callbacks;

import io.flutter.plugin.common.BasicMessageChannel;

/**
 * Holds a target for a callback. Variant 2 is the accessibility channel's message handler: no
 * accessibility bridge is attached in this app, so each message is answered with null.
 */
public final class CallbackHolder implements BasicMessageChannel.MessageHandler {
    public final Object target;
    public final int variant;

    public CallbackHolder(Object target, int variant) {
        this.target = target;
        this.variant = variant;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        reply.reply(null);
    }
}
