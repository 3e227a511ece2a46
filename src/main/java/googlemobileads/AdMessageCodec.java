/*
 * Extends the standard codec with three ad types. Writing emits the type's byte and then its
 * fields as a standard list. Reading takes that list back and builds the object from the fields by
 * position, so the field order in writeValue and readValueOfType must stay the same.
 */
package googlemobileads;

import ads.ResponseInfo;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import plugin.StandardMessageCodec;

/**
 * The ads channel's codec: the standard values plus the ad event types, each written as its own
 * type byte followed by the list of its fields.
 */
public class AdMessageCodec extends StandardMessageCodec {
    /**
     * These codes lie outside the standard types' byte values, so they never clash with them
     * during decoding.
     */
    private static final int RESPONSE_INFO = 128;
    private static final int LOAD_AD_ERROR = 129;
    private static final int REWARD_ITEM = 130;

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof AdResponseInfo) {
            AdResponseInfo info = (AdResponseInfo) value;
            stream.write(RESPONSE_INFO);
            // The recursive call writes the fields through the standard list encoding; nulls and
            // strings go in as ordinary values.
            writeValue(stream, Arrays.asList(info.responseId, info.mediationAdapterClassName));
        } else if (value instanceof LoadAdError) {
            LoadAdError error = (LoadAdError) value;
            stream.write(LOAD_AD_ERROR);
            writeValue(stream, Arrays.asList(error.code, error.domain, error.message));
        } else if (value instanceof RewardItem) {
            RewardItem item = (RewardItem) value;
            stream.write(REWARD_ITEM);
            writeValue(stream, Arrays.asList(item.amount, item.type));
        } else {
            super.writeValue(stream, value);
        }
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        // The type byte is signed, so 128 arrives as -128; masking with 0xff turns it back into
        // 128 so the case matches.
        switch (type & 0xff) {
            case RESPONSE_INFO: {
                // The fields are read in the same order they were written: responseId first, then
                // the adapter class name.
                List fields = (List) readValue(buffer);
                return new AdResponseInfo(new ResponseInfo((String) fields.get(0), (String) fields.get(1)));
            }
            case LOAD_AD_ERROR: {
                List fields = (List) readValue(buffer);
                // The code must come back as an Integer; a list holding another type makes the
                // cast throw ClassCastException.
                return new LoadAdError((Integer) fields.get(0), (String) fields.get(1), (String) fields.get(2));
            }
            case REWARD_ITEM: {
                List fields = (List) readValue(buffer);
                return new RewardItem((Integer) fields.get(0), (String) fields.get(1));
            }
            default:
                // Any other type byte goes to the standard decoding.
                return super.readValueOfType(type, buffer);
        }
    }
}
