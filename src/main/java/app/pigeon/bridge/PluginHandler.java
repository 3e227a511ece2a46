/*
 * Connects Flutter plugin channels to Android services through one multipurpose class whose
 * behavior depends on which constructor built it. Each constructor records a variant number and
 * stores up to three role-specific objects in primary, secondary and tertiary. Each method then
 * casts those fields to the types its role expects. The static setup methods register VLC player
 * and URL-launcher handlers on named channels, and instance methods serve those calls along with
 * emoji matching, WebVTT cue lookup, WorkManager storage, event-channel streaming, ad events,
 * consent storage and audio plumbing. A method called on an instance built for another role fails
 * with a ClassCastException or NullPointerException, so each method must be paired with the
 * constructor that fills the fields it reads.
 */
package app.pigeon.bridge;

import window.WindowLayoutInfo;

import vlcplayer.VlcPlayerCodec;
import vlcplayer.PlayerMessageHandler;
import vlcplayer.PlaybackMessageHandler;

import googlemobileads.RewardItem;
import googlemobileads.AdResponseInfo;

import emoji.ProcessorSm;
import emoji.EmojiMetadata;
import emoji.EmojiSpan;

import ump.ActionHandler;
import ump.Provider;
import ump.InstanceProvider;
import ump.ConsentInfo;
import ump.FontCallback;

import mediaformat.Format;

import audio.AudioFormat;

import mediautil.HandlerWrapper;
import mediautil.TimestampAdjuster;
import mediautil.Util;
import mediautil.ParsableByteArray;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.LruCache;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.DispatchRunnable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.work.OverwritingInputMerger;
import androidx.media3.extractor.ts.TsPayloadReader;
import androidx.work.impl.WorkDatabase_Impl;

import playback.HandlerExecutor;
import playback.PlayerImpl;

import com.google.android.gms.internal.ads.CE;
import com.google.android.gms.internal.ads.Tv;

import audiosink.AudioSink;

import intrinsics.Intrinsics;

import ads.ResponseInfo;

import ts.SectionPayloadReader;

import inject.RequesterProvider;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.urllauncher.WebViewActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.RendererDiscoverer;
import org.videolan.libvlc.RendererItem;
import org.videolan.libvlc.interfaces.IVLCVout;
import org.xmlpull.v1.XmlPullParserException;

import extractor.TrackOutput;

public final class PluginHandler implements appset.AppSetIdClient, plugin.BinaryMessageHandler, Provider, ActionHandler,
        taskexecutor.TaskExecutor, subtitleapi.Subtitle, SectionPayloadReader {
    public static PluginHandler sharedInstance;
    /**
     * Selects the role of this instance. get() and the (Context, int) and (int) constructors
     * switch on it; the other constructors only record it. The three object fields that follow
     * have no fixed meaning of their own, because their types are set by the constructor for each
     * role. For example, the WebVTT constructor stores an unmodifiable cue list in primary,
     * interleaved start and end times in secondary, and a sorted copy of those times in tertiary.
     */
    public int variant;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Generic constructor that stores the three role objects as given. The (BinaryMessenger,
     * String) constructor uses it to put the messenger, the channel name and the method codec into
     * primary, secondary and tertiary, and setStreamHandler and onMessage later read them back in
     * that layout.
     */
    public PluginHandler(Object primary, Object secondary, Object tertiary, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Wraps the styled-attribute array and its context in a variant-27 instance, passing 0 as the
     * default style resource so that only the attribute set and defStyleAttr supply defaults. The
     * returned object owns the TypedArray: getColorStateList, getDrawable and getFont read from
     * it, and recycle() must be the last call because a recycled TypedArray must not be read
     * again.
     */
    public static PluginHandler obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new PluginHandler(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /**
     * Registers one BasicMessageChannel for each VlcPlayerApi method, all sharing one codec. Each
     * channel gets either a PlayerMessageHandler or a PlaybackMessageHandler, built from an
     * integer and the api instance. Both handler classes reuse some of the same integers (11 and
     * 14 appear in both), so the class and the integer together identify a handler. A null api
     * clears every handler, which is how these channels are torn down. The channel names must
     * match the Dart side exactly, because the messenger routes messages by string alone.
     */
    public static void setUpVlcPlayerApi(plugin.BinaryMessenger messenger, PluginHandler api) {
        VlcPlayerCodec codec = VlcPlayerCodec.INSTANCE;
        BasicMessageChannel initializeChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.initialize", codec, null, 1);
        if (api != null) {
            initializeChannel.setMessageHandler(new PlayerMessageHandler(0, api));
        } else {
            initializeChannel.setMessageHandler(null);
        }
        BasicMessageChannel createChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.create", codec, null, 1);
        if (api != null) {
            createChannel.setMessageHandler(new PlayerMessageHandler(2, api));
        } else {
            createChannel.setMessageHandler(null);
        }
        BasicMessageChannel disposeChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.dispose", codec, null, 1);
        if (api != null) {
            disposeChannel.setMessageHandler(new PlayerMessageHandler(14, api));
        } else {
            disposeChannel.setMessageHandler(null);
        }
        BasicMessageChannel setStreamUrlChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.setStreamUrl", codec, null, 1);
        if (api != null) {
            setStreamUrlChannel.setMessageHandler(new PlayerMessageHandler(26, api));
        } else {
            setStreamUrlChannel.setMessageHandler(null);
        }
        BasicMessageChannel playChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.play", codec, null, 1);
        if (api != null) {
            playChannel.setMessageHandler(new PlaybackMessageHandler(5, api));
        } else {
            playChannel.setMessageHandler(null);
        }
        BasicMessageChannel pauseChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.pause", codec, null, 1);
        if (api != null) {
            pauseChannel.setMessageHandler(new PlaybackMessageHandler(6, api));
        } else {
            pauseChannel.setMessageHandler(null);
        }
        BasicMessageChannel stopChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.stop", codec, null, 1);
        if (api != null) {
            stopChannel.setMessageHandler(new PlaybackMessageHandler(7, api));
        } else {
            stopChannel.setMessageHandler(null);
        }
        BasicMessageChannel isPlayingChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.isPlaying", codec, null, 1);
        if (api != null) {
            isPlayingChannel.setMessageHandler(new PlaybackMessageHandler(8, api));
        } else {
            isPlayingChannel.setMessageHandler(null);
        }
        BasicMessageChannel isSeekableChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.isSeekable", codec, null, 1);
        if (api != null) {
            isSeekableChannel.setMessageHandler(new PlaybackMessageHandler(9, api));
        } else {
            isSeekableChannel.setMessageHandler(null);
        }
        BasicMessageChannel setLoopingChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.setLooping", codec, null, 1);
        if (api != null) {
            setLoopingChannel.setMessageHandler(new PlaybackMessageHandler(10, api));
        } else {
            setLoopingChannel.setMessageHandler(null);
        }
        BasicMessageChannel seekToChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.seekTo", codec, null, 1);
        if (api != null) {
            seekToChannel.setMessageHandler(new PlayerMessageHandler(11, api));
        } else {
            seekToChannel.setMessageHandler(null);
        }
        BasicMessageChannel positionChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.position", codec, null, 1);
        if (api != null) {
            positionChannel.setMessageHandler(new PlayerMessageHandler(22, api));
        } else {
            positionChannel.setMessageHandler(null);
        }
        BasicMessageChannel durationChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.duration", codec, null, 1);
        if (api != null) {
            durationChannel.setMessageHandler(new PlaybackMessageHandler(3, api));
        } else {
            durationChannel.setMessageHandler(null);
        }
        BasicMessageChannel setVolumeChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.setVolume", codec, null, 1);
        if (api != null) {
            setVolumeChannel.setMessageHandler(new PlaybackMessageHandler(11, api));
        } else {
            setVolumeChannel.setMessageHandler(null);
        }
        BasicMessageChannel getVolumeChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getVolume", codec, null, 1);
        if (api != null) {
            getVolumeChannel.setMessageHandler(new PlaybackMessageHandler(12, api));
        } else {
            getVolumeChannel.setMessageHandler(null);
        }
        BasicMessageChannel setPlaybackSpeedChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.setPlaybackSpeed", codec, null,
                1);
        if (api != null) {
            setPlaybackSpeedChannel.setMessageHandler(new PlaybackMessageHandler(13, api));
        } else {
            setPlaybackSpeedChannel.setMessageHandler(null);
        }
        BasicMessageChannel getPlaybackSpeedChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getPlaybackSpeed", codec, null,
                1);
        if (api != null) {
            getPlaybackSpeedChannel.setMessageHandler(new PlaybackMessageHandler(14, api));
        } else {
            getPlaybackSpeedChannel.setMessageHandler(null);
        }
        BasicMessageChannel takeSnapshotChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.takeSnapshot", codec, null, 1);
        if (api != null) {
            takeSnapshotChannel.setMessageHandler(new PlaybackMessageHandler(15, api));
        } else {
            takeSnapshotChannel.setMessageHandler(null);
        }
        BasicMessageChannel spuTracksCountChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getSpuTracksCount", codec, null,
                1);
        if (api != null) {
            spuTracksCountChannel.setMessageHandler(new PlaybackMessageHandler(16, api));
        } else {
            spuTracksCountChannel.setMessageHandler(null);
        }
        BasicMessageChannel spuTracksChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getSpuTracks", codec, null, 1);
        if (api != null) {
            spuTracksChannel.setMessageHandler(new PlayerMessageHandler(1, api));
        } else {
            spuTracksChannel.setMessageHandler(null);
        }
        BasicMessageChannel setSpuTrackChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.setSpuTrack", codec, null, 1);
        if (api != null) {
            setSpuTrackChannel.setMessageHandler(new PlayerMessageHandler(3, api));
        } else {
            setSpuTrackChannel.setMessageHandler(null);
        }
        BasicMessageChannel getSpuTrackChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getSpuTrack", codec, null, 1);
        if (api != null) {
            getSpuTrackChannel.setMessageHandler(new PlayerMessageHandler(4, api));
        } else {
            getSpuTrackChannel.setMessageHandler(null);
        }
        BasicMessageChannel setSpuDelayChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.setSpuDelay", codec, null, 1);
        if (api != null) {
            setSpuDelayChannel.setMessageHandler(new PlayerMessageHandler(5, api));
        } else {
            setSpuDelayChannel.setMessageHandler(null);
        }
        BasicMessageChannel getSpuDelayChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getSpuDelay", codec, null, 1);
        if (api != null) {
            getSpuDelayChannel.setMessageHandler(new PlayerMessageHandler(6, api));
        } else {
            getSpuDelayChannel.setMessageHandler(null);
        }
        BasicMessageChannel addSubtitleTrackChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.addSubtitleTrack", codec, null,
                1);
        if (api != null) {
            addSubtitleTrackChannel.setMessageHandler(new PlayerMessageHandler(7, api));
        } else {
            addSubtitleTrackChannel.setMessageHandler(null);
        }
        BasicMessageChannel audioTracksCountChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getAudioTracksCount", codec,
                null, 1);
        if (api != null) {
            audioTracksCountChannel.setMessageHandler(new PlayerMessageHandler(8, api));
        } else {
            audioTracksCountChannel.setMessageHandler(null);
        }
        BasicMessageChannel audioTracksChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getAudioTracks", codec, null,
                1);
        if (api != null) {
            audioTracksChannel.setMessageHandler(new PlayerMessageHandler(9, api));
        } else {
            audioTracksChannel.setMessageHandler(null);
        }
        BasicMessageChannel setAudioTrackChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.setAudioTrack", codec, null, 1);
        if (api != null) {
            setAudioTrackChannel.setMessageHandler(new PlayerMessageHandler(10, api));
        } else {
            setAudioTrackChannel.setMessageHandler(null);
        }
        BasicMessageChannel getAudioTrackChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getAudioTrack", codec, null, 1);
        if (api != null) {
            getAudioTrackChannel.setMessageHandler(new PlayerMessageHandler(12, api));
        } else {
            getAudioTrackChannel.setMessageHandler(null);
        }
        BasicMessageChannel setAudioDelayChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.setAudioDelay", codec, null, 1);
        if (api != null) {
            setAudioDelayChannel.setMessageHandler(new PlayerMessageHandler(13, api));
        } else {
            setAudioDelayChannel.setMessageHandler(null);
        }
        BasicMessageChannel getAudioDelayChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getAudioDelay", codec, null, 1);
        if (api != null) {
            getAudioDelayChannel.setMessageHandler(new PlayerMessageHandler(15, api));
        } else {
            getAudioDelayChannel.setMessageHandler(null);
        }
        BasicMessageChannel addAudioTrackChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.addAudioTrack", codec, null, 1);
        if (api != null) {
            addAudioTrackChannel.setMessageHandler(new PlayerMessageHandler(16, api));
        } else {
            addAudioTrackChannel.setMessageHandler(null);
        }
        BasicMessageChannel videoTracksCountChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getVideoTracksCount", codec,
                null, 1);
        if (api != null) {
            videoTracksCountChannel.setMessageHandler(new PlayerMessageHandler(17, api));
        } else {
            videoTracksCountChannel.setMessageHandler(null);
        }
        BasicMessageChannel videoTracksChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getVideoTracks", codec, null,
                1);
        if (api != null) {
            videoTracksChannel.setMessageHandler(new PlayerMessageHandler(18, api));
        } else {
            videoTracksChannel.setMessageHandler(null);
        }
        BasicMessageChannel setVideoTrackChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.setVideoTrack", codec, null, 1);
        if (api != null) {
            setVideoTrackChannel.setMessageHandler(new PlayerMessageHandler(19, api));
        } else {
            setVideoTrackChannel.setMessageHandler(null);
        }
        BasicMessageChannel getVideoTrackChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getVideoTrack", codec, null, 1);
        if (api != null) {
            getVideoTrackChannel.setMessageHandler(new PlayerMessageHandler(20, api));
        } else {
            getVideoTrackChannel.setMessageHandler(null);
        }
        BasicMessageChannel setVideoScaleChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.setVideoScale", codec, null, 1);
        if (api != null) {
            setVideoScaleChannel.setMessageHandler(new PlayerMessageHandler(21, api));
        } else {
            setVideoScaleChannel.setMessageHandler(null);
        }
        BasicMessageChannel getVideoScaleChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getVideoScale", codec, null, 1);
        if (api != null) {
            getVideoScaleChannel.setMessageHandler(new PlayerMessageHandler(23, api));
        } else {
            getVideoScaleChannel.setMessageHandler(null);
        }
        BasicMessageChannel setAspectRatioChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.setVideoAspectRatio", codec,
                null, 1);
        if (api != null) {
            setAspectRatioChannel.setMessageHandler(new PlayerMessageHandler(24, api));
        } else {
            setAspectRatioChannel.setMessageHandler(null);
        }
        BasicMessageChannel getAspectRatioChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getVideoAspectRatio", codec,
                null, 1);
        if (api != null) {
            getAspectRatioChannel.setMessageHandler(new PlayerMessageHandler(25, api));
        } else {
            getAspectRatioChannel.setMessageHandler(null);
        }
        BasicMessageChannel rendererServicesChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getAvailableRendererServices",
                codec, null, 1);
        if (api != null) {
            rendererServicesChannel.setMessageHandler(new PlayerMessageHandler(27, api));
        } else {
            rendererServicesChannel.setMessageHandler(null);
        }
        BasicMessageChannel startScanningChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.startRendererScanning", codec,
                null, 1);
        if (api != null) {
            startScanningChannel.setMessageHandler(new PlayerMessageHandler(28, api));
        } else {
            startScanningChannel.setMessageHandler(null);
        }
        BasicMessageChannel stopScanningChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.stopRendererScanning", codec,
                null, 1);
        if (api != null) {
            stopScanningChannel.setMessageHandler(new PlayerMessageHandler(29, api));
        } else {
            stopScanningChannel.setMessageHandler(null);
        }
        BasicMessageChannel rendererDevicesChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.getRendererDevices", codec,
                null, 1);
        if (api != null) {
            rendererDevicesChannel.setMessageHandler(new PlaybackMessageHandler(0, api));
        } else {
            rendererDevicesChannel.setMessageHandler(null);
        }
        BasicMessageChannel castChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.castToRenderer", codec, null,
                1);
        if (api != null) {
            castChannel.setMessageHandler(new PlaybackMessageHandler(1, api));
        } else {
            castChannel.setMessageHandler(null);
        }
        BasicMessageChannel startRecordingChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.startRecording", codec, null,
                1);
        if (api != null) {
            startRecordingChannel.setMessageHandler(new PlaybackMessageHandler(2, api));
        } else {
            startRecordingChannel.setMessageHandler(null);
        }
        BasicMessageChannel stopRecordingChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.stopRecording", codec, null, 1);
        // The last channel returns right after installing its handler, so the null assignment
        // below runs only when api is null.
        if (api != null) {
            stopRecordingChannel.setMessageHandler(new PlaybackMessageHandler(4, api));
            return;
        }
        stopRecordingChannel.setMessageHandler(null);
    }

    /**
     * Registers the five UrlLauncherApi channels in the same pattern as the VLC setup, with one
     * codec instance shared by all of them. Integers 0 to 4 tell the handlers apart. This instance
     * serves as canLaunchUrl, launchUrl, openUrlInApp and supportsCustomTabs, so it must hold a
     * context holder in secondary, a context in primary and an activity in tertiary. A null api
     * unregisters all five channels.
     */
    public static void setUpUrlLauncherApi(plugin.BinaryMessenger messenger, PluginHandler api) {
        urllauncher.UrlLauncherCodec codec;
        BasicMessageChannel canLaunchChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl",
                codec = urllauncher.UrlLauncherCodec.INSTANCE, null, 1);
        if (api != null) {
            canLaunchChannel.setMessageHandler(new urllauncher.UrlLauncherMessageHandler(0, api));
        } else {
            canLaunchChannel.setMessageHandler(null);
        }
        BasicMessageChannel launchChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl", codec,
                null, 1);
        if (api != null) {
            launchChannel.setMessageHandler(new urllauncher.UrlLauncherMessageHandler(1, api));
        } else {
            launchChannel.setMessageHandler(null);
        }
        BasicMessageChannel openInAppChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp",
                codec, null, 1);
        if (api != null) {
            openInAppChannel.setMessageHandler(new urllauncher.UrlLauncherMessageHandler(2, api));
        } else {
            openInAppChannel.setMessageHandler(null);
        }
        BasicMessageChannel customTabsChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.supportsCustomTabs", codec, null, 1);
        if (api != null) {
            customTabsChannel.setMessageHandler(new urllauncher.UrlLauncherMessageHandler(3, api));
        } else {
            customTabsChannel.setMessageHandler(null);
        }
        BasicMessageChannel closeWebViewChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.closeWebView", codec, null, 1);
        if (api != null) {
            closeWebViewChannel.setMessageHandler(new urllauncher.UrlLauncherMessageHandler(4, api));
            return;
        }
        closeWebViewChannel.setMessageHandler(null);
    }

    /**
     * All app set ID bookkeeping lives in a single preferences file opened with mode 0, which is
     * Context.MODE_PRIVATE.
     */
    public static final SharedPreferences getAppSetPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    /**
     * Uses commit rather than apply, so the write completes synchronously and its boolean result
     * can be checked. A false result is logged together with the package name and then raised to
     * the caller as a StorageException, so the caller learns that the timestamp was not saved.
     */
    public static final void storeLastUsedTime(Context context) throws StorageException {
        SharedPreferences appSetPreferences = getAppSetPreferences(context);
        long currentTimeMillis = System.currentTimeMillis();
        if (!appSetPreferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
            String packageName = String.valueOf(context.getPackageName());
            // String.valueOf never returns null here, so the bare message is used only when the
            // package name is empty.
            Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID last used time for App ".concat(packageName) : new String("Failed to store app set ID last used time for App "));
            throw new StorageException("Failed to store the app set ID last used time.");
        }
    }

    // Deletes a whole emoji span when the cursor sits at its edge or inside it.
    public static boolean deleteSpanAtSelection(Editable editable, KeyEvent event, boolean forwardDelete) {
        // Only a delete key press with no modifiers qualifies. With Shift, Ctrl or any other meta
        // key held, the method returns false and leaves the text unchanged.
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A value of -1 means the editable has no selection. A non-empty range, where start
            // differs from end, is also left alone, so only a collapsed cursor can trigger span
            // deletion.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Example with a span covering [3,5): backspace with the cursor at 5
                        // matches on spanEnd, forward delete at 3 matches on spanStart, and either
                        // key at 4 matches the inside test. In each case the whole range 3..5 is
                        // deleted and the method returns true after the first matching span,
                        // without checking any other spans at that spot.
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies each entry as a string extra, so a null value becomes a null string extra under its
     * key. The map itself must not be null, because its key set is read directly.
     */
    public static Bundle toBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (String key : map.keySet()) {
            bundle.putString(key, map.get(key));
        }
        return bundle;
    }

    /**
     * Looks up the player by id, which throws PlayerException for an unknown id. It then returns
     * the current video track names keyed by track id. When the native media player has not been
     * created yet, the result is an empty map rather than an error.
     */
    public HashMap getVideoTracks(Long playerId) {
        MediaPlayer mediaPlayer = getPlayer(playerId).mediaPlayer;
        Map tracks;
        if (mediaPlayer == null) {
            tracks = new HashMap();
        } else {
            MediaPlayer.TrackDescription[] videoTracks = mediaPlayer.getVideoTracks();
            HashMap trackNames = new HashMap();
            if (videoTracks != null) {
                for (MediaPlayer.TrackDescription trackDescription : videoTracks) {
                    int id = trackDescription.id;
                    // Track descriptions with a negative id are left out, so only ids of 0 or
                    // above reach the caller.
                    if (id >= 0) {
                        trackNames.put(Integer.valueOf(id), trackDescription.name);
                    }
                }
            }
            tracks = trackNames;
        }
        // Widens every Integer id to a Long before returning. For example, track id 2 named "Track
        // 1" becomes the entry 2L -> "Track 1".
        HashMap map = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) tracks.entrySet()) {
            map.put(Long.valueOf(((Integer) entry.getKey()).longValue()), (String) entry.getValue());
        }
        return map;
    }

    // Caches in the metadata's flags whether the paint can draw the emoji itself.
    public boolean checkGlyphCoverage(CharSequence charSequence, int start, int end, EmojiMetadata emojiData) {
        // Uses the low two bits of glyphFlags as a cache: 0 means not checked yet, 2 means the
        // paint has the glyph, and 1 means it does not. Bit 4 is kept unchanged across the update.
        // Only the first call for a given metadata item builds the string and queries
        // Paint.hasGlyph; later calls return the cached answer from the mask.
        if ((emojiData.glyphFlags & 3) == 0) {
            emoji.GlyphChecker glyphChecker = (emoji.GlyphChecker) this.tertiary;
            flatbuffer.MetadataItem item = emojiData.getMetadataItem();
            int offset = item.fieldOffset(8);
            if (offset != 0) {
                item.buffer.getShort(offset + item.position);
            }
            emoji.DefaultGlyphChecker defaultChecker = (emoji.DefaultGlyphChecker) glyphChecker;
            ThreadLocal builderHolder = emoji.DefaultGlyphChecker.stringBuilderHolder;
            // Reuses one StringBuilder per thread, and resets its length to 0 before appending.
            // This avoids allocating a builder on every check and keeps threads from sharing a
            // builder.
            if (builderHolder.get() == null) {
                builderHolder.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) builderHolder.get();
            sb.setLength(0);
            for (; start < end; start++) {
                sb.append(charSequence.charAt(start));
            }
            Paint paint = defaultChecker.paint;
            String text = sb.toString();
            boolean hasGlyph = paint.hasGlyph(text);
            int cachedBit = emojiData.glyphFlags & 4;
            emojiData.glyphFlags = hasGlyph ? cachedBit | 2 : cachedBit | 1;
        }
        // Returns true only when the cached result is 2, meaning the font can draw the sequence
        // itself. processEmojiSequence then skips wrapping that sequence unless processAll is set.
        return (emojiData.glyphFlags & 3) == 2;
    }

    /**
     * Keeps one look-ahead line in tertiary. If a line is already buffered it answers true without
     * reading. Otherwise it first takes the next queued line from the ArrayDeque, unchanged. Only
     * when the queue is empty does it read from the BufferedReader, trimming each line and
     * skipping blank ones. At end of input tertiary is left null and the result is false.
     */
    public boolean hasNextLine() throws IOException {
        ArrayDeque pendingLines = (ArrayDeque) this.secondary;
        if ((String) this.tertiary == null) {
            if (!pendingLines.isEmpty()) {
                String line = (String) pendingLines.poll();
                this.tertiary = line;
                return true;
            }
            String trimmed;
            do {
                String line = ((BufferedReader) this.primary).readLine();
                this.tertiary = line;
                if (line == null) {
                    return false;
                }
                // Example: reader lines "  ", "" and " WEBVTT " produce one buffered line,
                // "WEBVTT". Queued lines are not trimmed and may be empty, because they are
                // returned exactly as they were queued.
                trimmed = line.trim();
                this.tertiary = trimmed;
            } while (trimmed.isEmpty());
        }
        return true;
    }

    /**
     * Must run off the main thread, which assertNotMainThread checks. The insert runs inside a
     * transaction that is committed only if setTransactionSuccessful is reached. If the adapter
     * throws, endTransaction in the finally block rolls the insert back.
     */
    public void insertSystemIdInfo(workmodel.SystemIdInfo info) {
        room.RoomDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((workmodel.SystemIdInfoInsertionAdapter) this.secondary).insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Creates a handler on the main looper on every call and posts to it, so the event task runs
     * on the main thread whatever thread reported the ad event.
     */
    public void sendEvent(HashMap map) {
        new Handler(Looper.getMainLooper()).post(new Tv(this, map, 5, false));
    }

    /**
     * Requires an activity in tertiary and throws NoActivityException without one. The caller's
     * headers travel as a Bundle under the browser headers extra.
     */
    public Boolean launchUrl(String url, Map headers, Boolean requireNonBrowser) {
        if ((Activity) this.tertiary == null) {
            throw new urllauncher.NoActivityException();
        }
        Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(url))
                .putExtra("com.android.browser.headers", toBundle(headers));
        // FLAG_ACTIVITY_REQUIRE_NON_BROWSER exists only from API 30, so on older devices
        // requireNonBrowser has no effect and a browser may still handle the URL.
        if (requireNonBrowser && Build.VERSION.SDK_INT >= 30) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
        }
        try {
            ((Activity) this.tertiary).startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No activity can handle the intent, which is reported to Dart as false rather than as
            // an error.
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Calls hasNextLine so that the queue or the reader is consulted first. It then hands out the
     * buffered line and clears tertiary, so the next call moves on. Calling it past the end throws
     * NoSuchElementException.
     */
    public String nextLine() throws IOException {
        if (!hasNextLine()) {
            throw new NoSuchElementException();
        }
        String line = (String) this.tertiary;
        this.tertiary = null;
        return line;
    }

    /**
     * Each ad callback builds a map with at least adId and eventName and passes it to sendEvent.
     * That method delivers it on the main thread, so callers may report from any thread.
     */
    public void onAdFailedToLoad(int adId, googlemobileads.LoadAdError error) {
        HashMap map = new HashMap<>();
        map.put("adId", adId);
        map.put("eventName", "onAdFailedToLoad");
        map.put("loadAdError", error);
        sendEvent(map);
    }

    /**
     * A null ResponseInfo stays null in the map. Any other value is wrapped in AdResponseInfo
     * before being sent.
     */
    public void onAdLoaded(int adId, ResponseInfo responseInfo) {
        HashMap map = new HashMap<>();
        map.put("adId", adId);
        map.put("eventName", "onAdLoaded");
        map.put("responseInfo", responseInfo == null ? null : new AdResponseInfo(responseInfo));
        sendEvent(map);
    }

    public void onAppEvent(int adId, String name, String data) {
        HashMap map = new HashMap<>();
        map.put("adId", adId);
        map.put("eventName", "onAppEvent");
        map.put("name", name);
        map.put("data", data);
        sendEvent(map);
    }

    public void onRewardedAdUserEarnedReward(int adId, RewardItem rewardItem) {
        HashMap map = new HashMap<>();
        map.put("adId", adId);
        map.put("eventName", "onRewardedAdUserEarnedReward");
        map.put("rewardItem", rewardItem);
        sendEvent(map);
    }

    /**
     * Delivers a window layout change to the callbacks registered for this activity, but only when
     * the info differs from the last one recorded for it. The WeakHashMap of last infos is guarded
     * by the ReentrantLock. Because its keys are weak, a finished activity can be collected
     * without being removed explicitly.
     */
    public void onWindowLayoutChanged(Activity activity, WindowLayoutInfo info) {
        WeakHashMap lastInfos = (WeakHashMap) this.tertiary;
        Intrinsics.checkNotNullParameter(activity, "activity");
        ReentrantLock lock = (ReentrantLock) this.secondary;
        lock.lock();
        try {
            // The check and the update share one locked section, so two threads reporting the same
            // info cannot both get past the duplicate check. Callbacks run after the lock is
            // released, so a callback that reports layout again does not run while the lock is
            // held.
            if (info.equals((WindowLayoutInfo) lastInfos.get(activity))) {
                return;
            }
            lastInfos.put(activity, info);
        } finally {
            lock.unlock();
        }
        // Iterating a CopyOnWriteArrayList works on a snapshot, so callbacks registered or removed
        // during delivery do not cause ConcurrentModificationException. Each matching wrapper
        // stores the info before its callback receives it.
        for (layout.WindowLayoutCallbackWrapper wrapper : (CopyOnWriteArrayList<layout.WindowLayoutCallbackWrapper>) ((layout.WindowBackend) ((callbacks.CallbackHolder) this.primary).target).callbacks) {
            if (!wrapper.activity.equals(activity)) {
                continue;
            }
            wrapper.lastInfo = info;
            wrapper.callback.accept(info);
        }
    }

    /**
     * Tries a Custom Tab first and falls back to the in-app WebViewActivity. Leaving the labeled
     * block early selects the fallback in three cases: allowCustomTab is false, a header is not
     * allowed, or no Custom Tabs activity exists. Returns true when an activity started and false
     * only when the WebViewActivity launch itself fails. Throws NoActivityException if tertiary
     * holds no activity.
     */
    public Boolean openUrlInApp(String url, Boolean allowCustomTab, urllauncher.WebViewOptions options,
            urllauncher.BrowserOptions browserOptions) {
        if ((Activity) this.tertiary == null) {
            throw new urllauncher.NoActivityException();
        }
        Bundle headers = toBundle(options.headers);
        customTab: {
            if (allowCustomTab) {
                // Custom tabs can only carry CORS-safelisted headers.
                for (String key : (Set<String>) options.headers.keySet()) {
                    String lowerKey = key.toLowerCase(Locale.US);
                    switch (lowerKey) {
                        case "accept":
                        case "content-language":
                        case "content-type":
                        case "accept-language":
                            continue;
                        default:
                            // Example: headers {"Accept": ..., "Content-Type": ...} keep the
                            // Custom Tab path. A single "Authorization" header jumps to the
                            // WebView fallback instead. Header names are lowercased with Locale.US
                            // before the comparison.
                            break customTab;
                    }
                }
                Uri uri = Uri.parse(url);
                Context context = (Activity) this.tertiary;
                audio.CustomTabsBuilder builder = new audio.CustomTabsBuilder(7);
                // The title-visibility extra is added to the builder's intent before build(), so
                // the CustomTabsIntent that build produces carries it.
                int showTitle = browserOptions.showTitle.booleanValue() ? 1 : 0;
                ((Intent) builder.intent).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", showTitle);
                CustomTabsIntent customTabsIntent = builder.build();
                Intent intent = customTabsIntent.intent;
                intent.putExtra("com.android.browser.headers", headers);
                try {
                    intent.setData(uri);
                    context.startActivity(intent, customTabsIntent.startAnimationBundle);
                } catch (ActivityNotFoundException e) {
                    // A failed Custom Tab launch is not reported; it falls through to the WebView
                    // path with the same headers.
                    break customTab;
                }
                return Boolean.TRUE;
            }
        }
        // In the WebView path, JavaScript and DOM storage settings come from the options, and the
        // same header Bundle is passed on.
        Activity activity = (Activity) this.tertiary;
        boolean enableJavaScript = options.enableJavaScript;
        boolean enableDomStorage = options.enableDomStorage;
        Intent intent = new Intent(activity, WebViewActivity.class).putExtra("url", url)
                .putExtra("enableJavaScript", enableJavaScript).putExtra("enableDomStorage", enableDomStorage)
                .putExtra("com.android.browser.headers", headers);
        try {
            ((Activity) this.tertiary).startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Runs any still-pending dispatch synchronously before queuing the new one. This keeps
     * lifecycle events in order and prevents a quick second event from replacing an undelivered
     * first one. The new runnable is posted to the front of the queue, so it runs ahead of work
     * already waiting on that handler's looper.
     */
    public void postDispatch(Lifecycle.Event event) {
        DispatchRunnable lastRunnable = (DispatchRunnable) this.tertiary;
        if (lastRunnable != null) {
            lastRunnable.run();
        }
        DispatchRunnable runnable = new DispatchRunnable((LifecycleRegistry) this.primary, event);
        this.tertiary = runnable;
        ((Handler) this.secondary).postAtFrontOfQueue(runnable);
    }

    // Walks the emoji trie; action 1 = no match, 2 = keep matching, 3 = emoji found.
    public Object processEmojiSequence(CharSequence charSequence, int start, int end, int maxEmojiCount,
            boolean processAll, emoji.EmojiProcessCallback callback) {
        // Scans from start to end through the metadata trie one code point at a time. Each full
        // match found is reported to the callback, up to maxEmojiCount matches or until the
        // callback returns false. Example: if code points X then Y form an emoji and Z has no
        // child under Y, then X and Y each give action 2 (depth 1, then 2). Z gives action 3,
        // which reports [sequenceStart, start) covering X and Y, and Z starts the next sequence
        // without being consumed.
        ProcessorSm stateMachine = new ProcessorSm((emoji.MetadataNode) ((metadata.MetadataRepo) this.secondary).rootNode);
        // The first code point is read before any bounds check, so start must index a character of
        // the sequence.
        int codePoint = Character.codePointAt(charSequence, start);
        int emojiCount = 0;
        boolean keepGoing = true;
        // Each pass of the outer loop starts a new candidate sequence at the current position.
        // Matches, misses and glyph-covered skips all return here, so sequenceStart always marks
        // where the current candidate began.
        outer: while (true) {
            int sequenceStart = start;
            // Stops when the input runs out, when maxEmojiCount matches have been reported, or
            // when the callback has asked to stop. The check after the loop handles any match
            // still open at that point.
            while (start < end && emojiCount < maxEmojiCount && keepGoing) {
                SparseArray children = stateMachine.currentNode.children;
                emoji.MetadataNode child;
                if (children == null) {
                    child = null;
                } else {
                    child = (emoji.MetadataNode) children.get(codePoint);
                }
                int action;
                // When no match is open, only a code point with a child under the current node can
                // start one. The depth counts the code points taken into the open match.
                if (stateMachine.state != 2) {
                    if (child == null) {
                        stateMachine.reset();
                        action = 1;
                    } else {
                        stateMachine.state = 2;
                        stateMachine.currentNode = child;
                        stateMachine.currentDepth = 1;
                        action = 2;
                    }
                } else if (child != null) {
                    stateMachine.currentNode = child;
                    stateMachine.currentDepth++;
                    action = 2;
                } else if (codePoint == 65038) {
                    // U+FE0E text presentation selector
                    stateMachine.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    // A node with data means the match ending here is a complete emoji. A
                    // one-code-point match counts only if the state machine decides it should use
                    // emoji presentation; otherwise the code point is treated as text.
                    emoji.MetadataNode current = stateMachine.currentNode;
                    if (current.data != null) {
                        if (stateMachine.currentDepth == 1) {
                            if (!stateMachine.shouldUseEmojiPresentationStyle()) {
                                stateMachine.reset();
                                action = 1;
                            } else {
                                stateMachine.flushNode = stateMachine.currentNode;
                                stateMachine.reset();
                                action = 3;
                            }
                        } else {
                            stateMachine.flushNode = current;
                            stateMachine.reset();
                            action = 3;
                        }
                    } else {
                        stateMachine.reset();
                        action = 1;
                    }
                } else {
                    // U+FE0F emoji presentation selector
                    action = 2;
                }
                // Remembers the code point just examined. shouldUseEmojiPresentationStyle can then
                // look at it when a later single-code-point match is judged.
                stateMachine.lastCodepoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // Unless processAll is set, a sequence the font can already draw is
                        // skipped. It is not reported and does not count toward maxEmojiCount.
                        if (!processAll && checkGlyphCoverage(charSequence, sequenceStart, start, stateMachine.flushNode.data)) {
                            continue outer;
                        }
                        // The callback's return value decides whether scanning continues. The
                        // count rises only for sequences that were actually reported.
                        keepGoing = callback.handleEmoji(charSequence, sequenceStart, start, stateMachine.flushNode.data);
                        emojiCount++;
                        continue outer;
                    }
                    // Action 2 takes the current code point into the open match and advances by
                    // its char count, which is 2 for a surrogate pair. The next code point is read
                    // only while start is still inside the range.
                    start = Character.charCount(codePoint) + start;
                    if (start < end) {
                        codePoint = Character.codePointAt(charSequence, start);
                    }
                    continue;
                }
                // After a miss, scanning resumes one code point past the start of the failed
                // candidate rather than at the point of failure. For example, a failed candidate X
                // Y Z resumes at Y, so a match starting inside it is not missed.
                start = Character.charCount(Character.codePointAt(charSequence, sequenceStart)) + sequenceStart;
                if (start < end) {
                    codePoint = Character.codePointAt(charSequence, start);
                }
                continue outer;
            }
            // Reports a match still open when the range ends, under the same depth, presentation,
            // count, stop and glyph rules that apply inside the loop. A match running to the very
            // end of the text is therefore not lost.
            if (stateMachine.state == 2 && stateMachine.currentNode.data != null
                    && (stateMachine.currentDepth > 1 || stateMachine.shouldUseEmojiPresentationStyle())
                    && emojiCount < maxEmojiCount && keepGoing
                    && (processAll || !checkGlyphCoverage(charSequence, sequenceStart, start, stateMachine.currentNode.data))) {
                callback.handleEmoji(charSequence, sequenceStart, start, stateMachine.currentNode.data);
            }
            // The result comes from the callback, which collected whatever the reported matches
            // produced.
            return callback.getResult();
        }
    }

    /**
     * Releases the TypedArray held in secondary. No other accessor on this instance may be called
     * afterwards.
     */
    public void recycle() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * Drops the period's entry from the map in primary and decrements the active count of that
     * source's holder, locking on the holder. If the registry has no holder for the id, nothing is
     * changed.
     */
    public void releaseEntry(period.MediaPeriod mediaPeriod) {
        source.SourceId sourceId = (source.SourceId) ((HashMap) this.primary).remove(mediaPeriod);
        playback.SourceHolder holder = (playback.SourceHolder) ((playback.SourceRegistry) this.tertiary).holders.get(sourceId);
        if (holder != null) {
            synchronized (holder) {
                holder.activeCount--;
            }
            return;
        }
    }

    /**
     * Removes the codec from the controller only if this object was tracking it. The controller
     * can still be null before setAudioSessionId has run, and then only the set is updated.
     */
    public void removeMediaCodec(MediaCodec codec) {
        if (((HashSet) this.primary).remove(codec)) {
            LoudnessCodecController controller = (LoudnessCodecController) this.tertiary;
            if (controller != null) {
                controller.removeMediaCodec(codec);
            }
        }
    }

    /**
     * Must run off the main thread. The shared delete statement is acquired, parameter 1 (SQL
     * parameters are 1-based) is bound to the id or to NULL, and it runs inside a transaction. The
     * finally block ends the transaction and returns the statement, so the statement is released
     * even when the delete throws.
     */
    public void deleteSystemIdInfo(String workSpecId) {
        room.RoomDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotMainThread();
        room.SharedSQLiteStatement deletion = (workmodel.SystemIdInfoDeletion) this.tertiary;
        sqlite.SupportSQLiteStatement statement = deletion.acquire();
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deletion.release(statement);
        }
    }

    /**
     * Closes the previous loudness controller before creating one for the new session, so at most
     * one controller is open at a time. Every tracked codec is then offered to the new controller.
     * Codecs it rejects are removed from the set, so later removeMediaCodec calls skip them.
     */
    public void setAudioSessionId(int sessionId) {
        LoudnessCodecController previous = (LoudnessCodecController) this.tertiary;
        if (previous != null) {
            previous.close();
            this.tertiary = null;
        }
        LoudnessCodecController controller = audiocompat.LoudnessCompat.createController(sessionId, new loudness.LoudnessCallback(this));
        this.tertiary = controller;
        Iterator iterator = ((HashSet) this.primary).iterator();
        while (iterator.hasNext()) {
            if (!controller.addMediaCodec((MediaCodec) iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * Installs a variant-3 wrapper that handles listen and cancel messages for this channel name,
     * using the handler given here. A null handler unregisters the channel instead.
     */
    public void setStreamHandler(plugin.StreamHandler handler) {
        String name = (String) this.secondary;
        ((plugin.BinaryMessenger) this.primary).setMessageHandler(name, handler == null ? null : new PluginHandler(this, handler));
    }

    /**
     * Resolves the media source, applies decoding options and swaps the media on an existing
     * player, optionally starting playback. If the native media player has not been created, the
     * path is worked out but nothing else happens. An IOException from opening the asset or
     * content descriptor ends the call silently, leaving the player stopped if it had been
     * playing.
     */
    public void setStreamUrl(vlcplayer.SetMediaMessage message) {
        vlcplayer.VlcPlayer player = getPlayer(message.playerId);
        long type = message.type;
        int optionIndex = 0;
        long zero = 0;
        String path;
        int isAsset;
        // Type 0 is a Flutter asset, anything else a network or file URI.
        if (type == zero) {
            String packageName = message.packageName;
            if (packageName != null) {
                vlcplayer.AssetResolver packageResolver = (vlcplayer.AssetResolver) this.tertiary;
                String uri = message.uri;
                assets.AssetLookup lookup = packageResolver.lookup;
                String separator = File.separator;
                // Example: package "foo" with uri "assets/a.mp4" and separator "/" looks up
                // "packages/foo/assets/a.mp4" through the package resolver in tertiary. Without a
                // package name, the uri is looked up directly through the app resolver in
                // secondary.
                path = lookup.getAssetFilePath("packages" + separator + packageName + separator + uri);
            } else {
                vlcplayer.AssetResolver appResolver = (vlcplayer.AssetResolver) this.secondary;
                String uri = message.uri;
                path = appResolver.lookup.getAssetFilePath(uri);
            }
            isAsset = 1;
        } else {
            path = message.uri;
            isAsset = 0;
        }
        // A missing hwAcc is written back into the message as 0, so the unboxing below cannot
        // fail.
        if (message.hwAcc == null) {
            message.hwAcc = zero;
        }
        boolean autoPlay = message.autoPlay;
        long hwAcc = message.hwAcc;
        Context context = player.context;
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
            try {
                // Stops current playback before replacing the media, so the old item is not left
                // playing while the new one is attached.
                if (mediaPlayer.isPlaying()) {
                    player.mediaPlayer.stop();
                }
                Media media;
                if (isAsset != 0) {
                    media = new Media(player.libVLC, context.getAssets().openFd(path));
                } else if (path.startsWith("content://")) {
                    media = new Media(player.libVLC,
                            context.getContentResolver().openFileDescriptor(Uri.parse(path), "r").getFileDescriptor());
                } else {
                    media = new Media(player.libVLC, Uri.parse(path));
                }
                // hwAcc is used directly as an index into the array from EnumUtil.valuesOf(4). A
                // negative or too-large value throws ArrayIndexOutOfBoundsException, which the
                // IOException handler does not catch. Ordinal 1 turns hardware decoding off,
                // ordinals 2 and 3 turn it on, and any other ordinal keeps the Media default.
                int hwAccMode = enums.EnumUtil.valuesOf(4)[(int) hwAcc];
                int hwAccOrdinal = enums.EnumUtil.ordinalOf(hwAccMode);
                if (hwAccOrdinal != 1) {
                    if (hwAccOrdinal == 2 || hwAccOrdinal == 3) {
                        media.setHWDecoderEnabled(true, true);
                    }
                } else {
                    media.setHWDecoderEnabled(false, false);
                }
                // This test uses the mode value itself, not its ordinal. Only mode 3 also adds the
                // two no-direct-rendering options.
                if (hwAccMode == 3) {
                    media.addOption(":no-mediacodec-dr");
                    media.addOption(":no-omxil-dr");
                }
                // These are the same options given to LibVLC in create(), so each option reaches
                // both the library instance and every media item.
                ArrayList options = player.options;
                if (options != null) {
                    int size = options.size();
                    while (optionIndex < size) {
                        Object option = options.get(optionIndex);
                        optionIndex++;
                        media.addOption((String) option);
                    }
                }
                player.mediaPlayer.setMedia(media);
                media.release();
                if (autoPlay) {
                    player.mediaPlayer.play();
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Replaces any earlier discoverer and item lists with new ones and starts one discoverer for
     * each service that LibVLC lists. Each discoverer is given the player's event listener before
     * it starts. One whose start throws has its listener removed and is left out of the list, so
     * stopRendererScanning only touches discoverers that started. Nothing happens before create()
     * has built LibVLC.
     */
    public void startRendererScanning(Long playerId) {
        vlcplayer.VlcPlayer player = getPlayer(playerId);
        if (player.libVLC != null) {
            player.rendererDiscoverers = new ArrayList<>();
            player.rendererItems = new ArrayList<>();
            for (RendererDiscoverer.Description description : RendererDiscoverer.list(player.libVLC)) {
                RendererDiscoverer discoverer = new RendererDiscoverer(player.libVLC, description.name);
                try {
                    discoverer.setEventListener(new vlcplayer.RendererEventListener(player));
                    discoverer.start();
                    player.rendererDiscoverers.add(discoverer);
                } catch (Exception e) {
                    discoverer.setEventListener(null);
                }
            }
        }
    }

    /**
     * Returns the MainThreadExecutor created by the ExecutorService constructor.
     */
    @Override
    public Executor getMainThreadExecutor() {
        return (Executor) this.tertiary;
    }

    /**
     * Only acts while the player exists and is not disposed. Each discoverer is stopped and
     * unhooked, then both lists are cleared. Output then returns to the local device through a
     * pause, clearing the renderer and play again, so playback resumes afterwards whether or not
     * it was playing before.
     */
    public void stopRendererScanning(Long playerId) {
        vlcplayer.VlcPlayer player = getPlayer(playerId);
        if (player.mediaPlayer != null && !player.isDisposed) {
            ArrayList discoverers = player.rendererDiscoverers;
            int size = discoverers.size();
            int index = 0;
            while (index < size) {
                Object item = discoverers.get(index);
                index++;
                RendererDiscoverer discoverer = (RendererDiscoverer) item;
                discoverer.stop();
                discoverer.setEventListener(null);
            }
            player.rendererDiscoverers.clear();
            player.rendererItems.clear();
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                player.mediaPlayer.setRenderer(null);
                player.mediaPlayer.play();
            }
        }
    }

    /**
     * Must run before consume, which reads the adjuster stored in secondary and the track output
     * stored in tertiary. A fresh track id is generated and the initial Format from primary is
     * declared on the new output before any sample is written.
     */
    @Override
    public void attach(TimestampAdjuster timestampAdjuster, extractor.ExtractorOutput output,
            TsPayloadReader.TrackIdGenerator idGenerator) {
        this.secondary = timestampAdjuster;
        idGenerator.generateNewId();
        idGenerator.maybeThrowUninitializedError();
        TrackOutput trackOutput = output.track(idGenerator.getTrackId(), 5);
        this.tertiary = trackOutput;
        trackOutput.format((Format) this.primary);
    }

    /**
     * Checks whether some installed package offers a Custom Tabs service. The candidate list
     * contains only the package that resolves a plain http VIEW intent, when one exists. Each
     * candidate is probed with resolveService, and the first package that answers makes the result
     * true. With no candidate found, a warning about package visibility is logged on API 30 and
     * above, and the result is false.
     */
    public Boolean supportsCustomTabs() {
        Context context = (Context) this.primary;
        List packages = Collections.EMPTY_LIST;
        PackageManager packageManager = context.getPackageManager();
        List candidates;
        if (packages == null) {
            candidates = new ArrayList<>();
        } else {
            candidates = packages;
        }
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://"));
        boolean found = false;
        // Flag 0 asks for the default handler. If the user has no default browser this can resolve
        // to a chooser package rather than a browser, and that package is probed like any other.
        ResolveInfo info = packageManager.resolveActivity(browserIntent, 0);
        if (info != null) {
            String defaultPackage = info.activityInfo.packageName;
            ArrayList ordered = new ArrayList<>(candidates.size() + 1);
            ordered.add(defaultPackage);
            if (packages != null) {
                ordered.addAll(packages);
            }
            candidates = ordered;
        }
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        Iterator iterator = candidates.iterator();
        while (true) {
            String packageName;
            if (iterator.hasNext()) {
                packageName = (String) iterator.next();
                serviceIntent.setPackage(packageName);
                if (packageManager.resolveService(serviceIntent, 0) == null) {
                    continue;
                }
            } else {
                if (Build.VERSION.SDK_INT >= 30) {
                    Log.w("CustomTabsClient",
                            "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.");
                }
                packageName = null;
            }
            return packageName != null ? true : found;
        }
    }

    /**
     * Searches the sorted event times in tertiary. An index inside the array is returned as the
     * next event. An index equal to the length means no later event exists, reported as -1.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] eventTimes = (long[]) this.tertiary;
        int index = Util.binarySearchCeil(eventTimes, timeUs, false);
        if (index < eventTimes.length) {
            return index;
        }
        return -1;
    }

    /**
     * Stores the ad under its id in the map in secondary and rejects a second ad with the same id
     * with IllegalArgumentException, so an id maps to exactly one ad until removed elsewhere.
     */
    public void addAd(googlemobileads.MobileAd ad, int adId) {
        HashMap ads = (HashMap) this.secondary;
        if (ads.get(adId) != null) {
            throw new IllegalArgumentException(String.format("Ad for following adId already exists: %d",
                    Integer.valueOf(adId)));
        }
        ads.put(adId, ad);
    }

    /**
     * Emits the whole remaining section as one sample. Its time is the last unadjusted timestamp
     * plus the adjuster offset, or the first sample timestamp when no timestamp has been seen yet.
     * Each read takes the adjuster's lock separately, because the adjuster is shared with other
     * readers.
     */
    @Override
    public void consume(ParsableByteArray data) {
        TimestampAdjuster adjuster = (TimestampAdjuster) this.secondary;
        long sampleTimeUs;
        synchronized (adjuster) {
            long lastUnadjustedUs = adjuster.lastUnadjustedTimestampUs;
            sampleTimeUs = lastUnadjustedUs != TimestampAdjuster.TIME_UNSET ? lastUnadjustedUs + adjuster.timestampOffsetUs
                    : adjuster.getFirstSampleTimestampUs();
        }
        TimestampAdjuster currentAdjuster = (TimestampAdjuster) this.secondary;
        long offsetUs;
        synchronized (currentAdjuster) {
            offsetUs = currentAdjuster.timestampOffsetUs;
        }
        // While either the time or the offset is still unset, the data is dropped without being
        // read, so samples are written only once the adjuster is initialized.
        if (sampleTimeUs != TimestampAdjuster.TIME_UNSET && offsetUs != TimestampAdjuster.TIME_UNSET) {
            Format format = (Format) this.primary;
            // When the offset changes, the Format in primary is rebuilt with the new
            // subsampleOffsetUs and declared again before the sample. The equality check means an
            // unchanged offset does not declare the format again.
            if (offsetUs != format.subsampleOffsetUs) {
                mediaformat.FormatBuilder builder = format.buildUpon();
                builder.subsampleOffsetUs = offsetUs;
                Format updated = new Format(builder);
                this.primary = updated;
                ((TrackOutput) this.tertiary).format(updated);
            }
            // The sample size is taken before sampleData consumes the bytes, because bytesLeft
            // would be 0 afterwards.
            int sampleSize = data.bytesLeft();
            ((TrackOutput) this.tertiary).sampleData(sampleSize, data);
            ((TrackOutput) this.tertiary).sampleMetadata(sampleTimeUs, 1, sampleSize, 0, null);
        }
    }

    /**
     * Builds the variant-16 object that handleAction runs on. It holds the application in primary,
     * the action handler in secondary and the consent storage in tertiary, which matches the casts
     * in handleAction.
     */
    public PluginHandler createInstance() {
        ump.HostApplication application = (ump.HostApplication) ((InstanceProvider) this.primary).get();
        PluginHandler actionHandler = ((ump.ActionHandlerProvider) this.secondary).get();
        ump.ConsentStorage storage = (ump.ConsentStorage) ((InstanceProvider) this.tertiary).get();
        return new PluginHandler(application, actionHandler, storage, 16);
    }

    /**
     * Runs the lookup task on the single-thread executor in tertiary and returns the completion
     * source's task straight away. The result arrives when that task completes the source.
     */
    @Override
    public tasks.Task getAppSetIdInfo() {
        tasks.TaskCompletionSource completionSource = new tasks.TaskCompletionSource();
        ((ExecutorService) this.tertiary).execute(new Tv(this, completionSource, 7));
        return completionSource.task;
    }

    /**
     * Gives the event time at index from the sorted copy. Both bounds are checked, so index must
     * satisfy 0 <= index < getEventTimeCount().
     */
    @Override
    public long getLongAt(int index) {
        long[] eventTimes = (long[]) this.tertiary;
        assertions.Assertions.checkArgument(index >= 0);
        assertions.Assertions.checkArgument(index < eventTimes.length);
        return eventTimes[index];
    }

    /**
     * Handles two consent-storage actions, "write" and "clear", and returns false for any other
     * action. A "clear" whose key list is missing or empty is logged but still returns true, as
     * does every "write".
     */
    @Override
    public boolean handleAction(String action, JSONObject args) {
        ump.ConsentStorage storage = (ump.ConsentStorage) this.tertiary;
        Context context = (Application) this.primary;
        int hashCode = action.hashCode();
        int index = 0;
        int actionIndex;
        // Compares hash codes first and confirms each candidate with equals, so a name that only
        // shares a hash code still ends at -1.
        if (hashCode != 94746189) {
            if (hashCode == 113399775 && action.equals("write")) {
                actionIndex = 0;
            } else {
                actionIndex = -1;
            }
        } else if (action.equals("clear")) {
            actionIndex = 1;
        } else {
            actionIndex = -1;
        }
        if (actionIndex != 0) {
            if (actionIndex != 1) {
                return false;
            }
            // Clear example: {"keys": ["a", "", "b"]} logs index 1 as empty and clears a and b.
            // Keys are collected in a set, so a duplicate is cleared only once.
            JSONArray keys = args.optJSONArray("keys");
            if (keys != null && keys.length() != 0) {
                HashSet keySet = new HashSet<>();
                int length = keys.length();
                for (; index < length; index++) {
                    String key = keys.optString(index);
                    if (TextUtils.isEmpty(key)) {
                        Log.d("UserMessagingPlatform", "Action[clear]: empty key at index: " + index);
                    } else {
                        keySet.add(key);
                    }
                }
                ump.StorageKeys.clearKeys(context, keySet);
                return true;
            }
            Log.d("UserMessagingPlatform", "Action[clear]: wrong args.".concat(String.valueOf(args.toString())));
            return true;
        }
        // Write path: every key of the args object is resolved to a preferences file and key. One
        // editor is opened per file and reused for every key that maps to it.
        HashMap editors = new HashMap<>();
        Iterator<String> iterator = args.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = args.opt(key);
            Log.d("UserMessagingPlatform", "Writing to storage: [" + key + "] " + value);
            googlemobileads.StoragePair location = ump.StorageKeys.resolveKey(context, key);
            if (location != null) {
                String preferenceKey = location.key;
                String fileName = location.fileName;
                if (!editors.containsKey(fileName)) {
                    editors.put(fileName, context.getSharedPreferences(fileName, 0).edit());
                }
                SharedPreferences.Editor editor = (SharedPreferences.Editor) editors.get(fileName);
                if (value instanceof Integer) {
                    editor.putInt(preferenceKey, (Integer) value);
                    storage.writtenValues.add(key);
                    continue;
                }
                if (value instanceof Long) {
                    editor.putLong(preferenceKey, (Long) value);
                    storage.writtenValues.add(key);
                    continue;
                }
                // Double values are stored with putFloat, narrowing them to float. Integer, Long,
                // Float, Boolean and String keep their own putters.
                if (value instanceof Double) {
                    editor.putFloat(preferenceKey, ((Double) value).floatValue());
                    storage.writtenValues.add(key);
                    continue;
                }
                if (value instanceof Float) {
                    editor.putFloat(preferenceKey, (Float) value);
                    storage.writtenValues.add(key);
                    continue;
                }
                if (value instanceof Boolean) {
                    editor.putBoolean(preferenceKey, (Boolean) value);
                    storage.writtenValues.add(key);
                    continue;
                }
                if (value instanceof String) {
                    editor.putString(preferenceKey, (String) value);
                    storage.writtenValues.add(key);
                    continue;
                }
            }
            // Reached when the key cannot be resolved or the value has an unsupported type such as
            // a JSON array, null or object. The key is then neither written nor recorded.
            Log.d("UserMessagingPlatform", "Failed writing key: ".concat(String.valueOf(key)));
        }
        // The written-keys set is saved before the per-file editors are applied. All saves use
        // apply, so none of them blocks the caller.
        storage.preferences.edit().putStringSet("written_values", storage.writtenValues).apply();
        for (SharedPreferences.Editor editor : (Collection<SharedPreferences.Editor>) editors.values()) {
            editor.apply();
        }
        return true;
    }

    /**
     * Runs the event channel protocol for one stream. "listen" installs a new sink, and an
     * existing one is cancelled first. "cancel" clears the sink, and any other method gets an
     * empty reply, which a Dart method channel reports as not implemented. The sink lives in an
     * AtomicReference, so swapping and clearing it are single atomic steps.
     */
    @Override
    public void onMessage(ByteBuffer message, binarymessaging.BinaryReply reply) {
        AtomicReference activeSink = (AtomicReference) this.secondary;
        plugin.StreamHandler handler = (plugin.StreamHandler) this.primary;
        PluginHandler channel = (PluginHandler) this.tertiary;
        String name = (String) channel.secondary;
        plugin.MethodCodec codec = (plugin.MethodCodec) channel.tertiary;
        String method = (String) codec.decodeMethodCall(message).method;
        if (method.equals("listen")) {
            plugin.EventSinkImpl sink = new plugin.EventSinkImpl(this);
            // A second listen without a cancel replaces the stream. The old handler's onCancel
            // runs first, and an exception from it is only logged, so the new listen still goes
            // ahead.
            if (activeSink.getAndSet(sink) != null) {
                try {
                    handler.onCancel();
                } catch (RuntimeException e) {
                    Log.e("EventChannel#" + name, "Failed to close existing event stream", e);
                }
            }
            try {
                handler.onListen(sink);
                reply.reply(codec.encodeSuccessEnvelope(null));
            } catch (RuntimeException e) {
                // If onListen throws, the sink is cleared, so a later cancel reports "No active
                // stream to cancel" instead of cancelling a stream that never opened.
                activeSink.set(null);
                Log.e("EventChannel#" + name, "Failed to open event stream", e);
                reply.reply(codec.encodeErrorEnvelope(null, "error", e.getMessage()));
            }
        } else {
            if (!method.equals("cancel")) {
                reply.reply(null);
                return;
            }
            if (activeSink.getAndSet(null) != null) {
                try {
                    handler.onCancel();
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    Log.e("EventChannel#" + name, "Failed to close event stream", e);
                    reply.reply(codec.encodeErrorEnvelope(null, "error", e.getMessage()));
                }
            } else {
                // A cancel with no open stream is answered with an error envelope.
                reply.reply(codec.encodeErrorEnvelope(null, "error", "No active stream to cancel"));
            }
        }
    }

    /**
     * Returns the cues active at timeUs, meaning start <= timeUs < end. For example, a cue
     * spanning [1000, 2000) is included at 1000 but not at 2000. Cues with an explicit line are
     * returned as they are. Unpositioned cues are copied with assigned line values, and they come
     * after the positioned ones in the list.
     */
    @Override
    public List read(long timeUs) {
        List cueInfos = (List) this.primary;
        ArrayList cueList = new ArrayList<>();
        ArrayList unpositioned = new ArrayList<>();
        int index = 0;
        for (int infoIndex = 0; infoIndex < cueInfos.size(); infoIndex++) {
            long[] cueTimes = (long[]) this.secondary;
            int timeIndex = infoIndex * 2;
            // Start and end times sit in pairs in secondary, at indices 2*i and 2*i+1 for cue i.
            if (cueTimes[timeIndex] <= timeUs) {
                timeIndex++;
                if (timeUs < cueTimes[timeIndex]) {
                    webvtt.WebvttCueInfo info = (webvtt.WebvttCueInfo) cueInfos.get(infoIndex);
                    subtitles.Cue cue = info.cue;
                    // -Float.MAX_VALUE means the cue has no explicit line.
                    if (cue.line == -3.4028235E38F) {
                        unpositioned.add(info);
                    } else {
                        cueList.add(cue);
                    }
                }
            }
        }
        // The comparator sets the order of the unpositioned cues before numbering, and so decides
        // which cue gets which line value.
        Collections.sort(unpositioned, new lambdas.IndexedComparator(4));
        for (; index < unpositioned.size(); index++) {
            subtitles.Cue cue = ((webvtt.WebvttCueInfo) unpositioned.get(index)).cue;
            CharSequence cueText = cue.text;
            Bitmap bitmap = cue.bitmap;
            Layout.Alignment textAlignment = cue.textAlignment;
            Layout.Alignment multiRowAlignment = cue.multiRowAlignment;
            int lineAnchor = cue.lineAnchor;
            float position = cue.position;
            int positionAnchor = cue.positionAnchor;
            int textSizeType = cue.textSizeType;
            float textSize = cue.textSize;
            float size = cue.size;
            float bitmapHeight = cue.bitmapHeight;
            boolean windowColorSet = cue.windowColorSet;
            int windowColor = cue.windowColor;
            int verticalType = cue.verticalType;
            float shearDegrees = cue.shearDegrees;
            int zIndex = cue.zIndex;
            // Copies every attribute of the cue but replaces its line with -1 - index. The first
            // unpositioned cue gets -1, the second -2, and so on, so no two of them share a line
            // value.
            cueList.add(new subtitles.Cue(cueText, textAlignment, multiRowAlignment, bitmap, -1 - index, 1, lineAnchor,
                    position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor,
                    verticalType, shearDegrees, zIndex));
        }
        return cueList;
    }

    /**
     * Counts the entries of the sorted time array, which holds two entries per cue, duplicates
     * included. Three cues give 6.
     */
    @Override
    public int getEventTimeCount() {
        return ((long[]) this.tertiary).length;
    }

    /**
     * Builds a request from the current id, spec and tags, then prepares the builder for reuse: it
     * gets a new random id and a copy of the spec carrying that id. The returned request keeps the
     * original spec object, so later builder changes affect only the copy.
     */
    public work.WorkRequest build() {
        UUID id = (UUID) this.primary;
        workmodel.WorkSpec workSpec = (workmodel.WorkSpec) this.secondary;
        HashSet tags = (HashSet) this.tertiary;
        work.WorkRequest request = new work.WorkRequest();
        request.id = id;
        request.workSpec = workSpec;
        request.tags = tags;
        work.Constraints constraints = workSpec.constraints;
        // Example: an expedited spec that also requires charging throws. Network-type and
        // storage-not-low constraints are not part of this test, so they are allowed with
        // expedited work.
        int hasOtherConstraints = constraints.contentUriTriggers.triggers.size() > 0 || constraints.requiresBatteryNotLow
                || constraints.requiresCharging || constraints.requiresDeviceIdle ? 1 : 0;
        if (((workmodel.WorkSpec) this.secondary).expedited && hasOtherConstraints != 0) {
            throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
        }
        // The new id is assigned before the copy is made. It is written into the copy's id at the
        // end, so the next request built from this builder has its own id.
        this.primary = UUID.randomUUID();
        // Copy the spec so the builder can be reused for another request.
        workmodel.WorkSpec original = (workmodel.WorkSpec) this.secondary;
        // The copy first gets default values and then has each of them overwritten from the
        // original. The input and output Data and the constraints are new objects, but the content
        // URI triggers object is shared between the original and the copy.
        workmodel.WorkSpec copy = new workmodel.WorkSpec();
        copy.state = 1;
        copy.output = copy.input = work.Data.EMPTY;
        copy.constraints = work.Constraints.NONE;
        copy.backoffPolicy = 1;
        copy.backoffDelayDuration = 30000L;
        copy.scheduleRequestedAt = -1L;
        copy.outOfQuotaPolicy = 1;
        copy.id = original.id;
        copy.workerClassName = original.workerClassName;
        copy.state = original.state;
        copy.inputMergerClassName = original.inputMergerClassName;
        work.Data input = original.input;
        copy.input = new work.Data(input);
        work.Data output = original.output;
        copy.output = new work.Data(output);
        copy.initialDelay = original.initialDelay;
        copy.intervalDuration = original.intervalDuration;
        copy.flexDuration = original.flexDuration;
        work.Constraints originalConstraints = original.constraints;
        work.Constraints constraintsCopy = new work.Constraints(0);
        constraintsCopy.requiredNetworkType = 1;
        constraintsCopy.triggerContentUpdateDelay = -1L;
        constraintsCopy.triggerMaxContentDelay = -1L;
        constraintsCopy.contentUriTriggers = new work.ContentUriTriggers();
        constraintsCopy.requiresCharging = originalConstraints.requiresCharging;
        constraintsCopy.requiresDeviceIdle = originalConstraints.requiresDeviceIdle;
        constraintsCopy.requiredNetworkType = originalConstraints.requiredNetworkType;
        constraintsCopy.requiresBatteryNotLow = originalConstraints.requiresBatteryNotLow;
        constraintsCopy.requiresStorageNotLow = originalConstraints.requiresStorageNotLow;
        constraintsCopy.contentUriTriggers = originalConstraints.contentUriTriggers;
        copy.constraints = constraintsCopy;
        copy.runAttemptCount = original.runAttemptCount;
        copy.backoffPolicy = original.backoffPolicy;
        copy.backoffDelayDuration = original.backoffDelayDuration;
        copy.periodStartTime = original.periodStartTime;
        copy.minimumRetentionDuration = original.minimumRetentionDuration;
        copy.scheduleRequestedAt = original.scheduleRequestedAt;
        copy.expedited = original.expedited;
        copy.outOfQuotaPolicy = original.outOfQuotaPolicy;
        this.secondary = copy;
        copy.id = ((UUID) this.primary).toString();
        return request;
    }

    /**
     * Asks the package manager which activity would open the URL. No activity gives false, and so
     * does a resolution to the system fallback component, compared here in the "{package/class}"
     * form that toShortString produces. Any other component gives true.
     */
    public Boolean canLaunchUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        ComponentName component = intent.resolveActivity(((Context) ((holder.ContextHolder) this.secondary).context).getPackageManager());
        String componentName;
        if (component == null) {
            componentName = null;
        } else {
            componentName = component.toShortString();
        }
        if (componentName == null) {
            return Boolean.FALSE;
        }
        return !"{com.android.fallback/com.android.fallback.Fallback}".equals(componentName);
    }

    /**
     * Pauses playback if it is running, then moves output to the first renderer item whose name
     * matches exactly, and plays again. If no item matches, the loop ends with item null, so
     * setRenderer(null) sends output back to the local device. Does nothing while the player is
     * missing or disposed.
     */
    public void castToRenderer(Long playerId, String rendererName) {
        vlcplayer.VlcPlayer player = getPlayer(playerId);
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer == null || player.isDisposed) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            player.mediaPlayer.pause();
        }
        ArrayList rendererItems = player.rendererItems;
        int size = rendererItems.size();
        int index = 0;
        RendererItem item;
        // Linear search that stops at the first name match, so if two renderers share a name the
        // earlier-discovered one wins.
        do {
            if (index >= size) {
                item = null;
                break;
            }
            Object candidate = rendererItems.get(index);
            index++;
            item = (RendererItem) candidate;
        } while (!item.name.equals(rendererName));
        player.mediaPlayer.setRenderer(item);
        player.mediaPlayer.play();
    }

    /**
     * Builds the native side of a player and then loads its first media. The player options are
     * copied into a new list, LibVLC and a MediaPlayer are created from them, and video output is
     * bound to the texture view's surface and current size. Finally the required fields are
     * checked and the load is handed to setStreamUrl with the same id, uri, type, autoPlay, hwAcc
     * and package.
     */
    public void create(vlcplayer.CreateMessage message) {
        vlcplayer.VlcPlayer player = getPlayer(message.playerId);
        ArrayList options = new ArrayList<>();
        if (!message.options.isEmpty()) {
            options.addAll(message.options);
        }
        player.options = options;
        player.libVLC = new LibVLC(player.context, options);
        IVLCVout vlcVout = (player.mediaPlayer = new MediaPlayer(player.libVLC)).getVLCVout();
        vlcplayer.VlcTextureView textureView = player.textureView;
        // The output window takes the texture view's size at this moment, which is 0 by 0 if the
        // view has not been laid out yet.
        vlcVout.setWindowSize(textureView.getWidth(), textureView.getHeight());
        player.mediaPlayer.getVLCVout().setVideoSurface(textureView.getSurfaceTexture());
        textureView.setTextureEntry(player.textureEntry);
        textureView.setMediaPlayer(player.mediaPlayer);
        player.mediaPlayer.setVideoTrackEnabled(true);
        player.mediaPlayer.setEventListener(new vlcplayer.PlayerEventListener(player));
        vlcplayer.SetMediaMessage mediaMessage = new vlcplayer.SetMediaMessage();
        Long playerId = message.playerId;
        // Each required field is checked by hand and a missing one raises IllegalStateException.
        // hwAcc and packageName may be null; setStreamUrl later treats a null hwAcc as 0.
        if (playerId == null) {
            throw new IllegalStateException("Nonnull field \"playerId\" is null.");
        }
        mediaMessage.playerId = playerId;
        String uri = message.uri;
        if (uri == null) {
            throw new IllegalStateException("Nonnull field \"uri\" is null.");
        }
        mediaMessage.uri = uri;
        Long type = message.type;
        if (type == null) {
            throw new IllegalStateException("Nonnull field \"type\" is null.");
        }
        mediaMessage.type = type;
        Boolean autoPlay = message.autoPlay;
        if (autoPlay == null) {
            throw new IllegalStateException("Nonnull field \"autoPlay\" is null.");
        }
        mediaMessage.autoPlay = autoPlay;
        mediaMessage.hwAcc = message.hwAcc;
        mediaMessage.packageName = message.packageName;
        setStreamUrl(mediaMessage);
    }

    /**
     * Forwards the accessibility action to the engine through the FlutterJNI object stored by the
     * accessibility-channel constructor. The second overload adds a serializable argument.
     */
    public void dispatchSemanticsAction(int virtualViewId, io.flutter.view.AccessibilityBridge.Action action) {
        ((FlutterJNI) this.secondary).dispatchSemanticsAction(virtualViewId, action);
    }

    public void dispatchSemanticsAction(int virtualViewId, io.flutter.view.AccessibilityBridge.Action action,
            Serializable args) {
        ((FlutterJNI) this.secondary).dispatchSemanticsAction(virtualViewId, action, args);
    }

    /**
     * Hands the work to the serial executor built over the background service, so tasks run one at
     * a time in submission order.
     */
    public void executeOnTaskThread(Runnable runnable) {
        ((workutils.SerialExecutor) this.primary).execute(runnable);
    }

    /**
     * Same conversion as getVideoTracks, for audio: negative track ids are dropped, a missing
     * media player gives an empty map, and Integer ids become Long keys.
     */
    public HashMap getAudioTracks(Long playerId) {
        MediaPlayer mediaPlayer = getPlayer(playerId).mediaPlayer;
        Map tracks;
        if (mediaPlayer == null) {
            tracks = new HashMap<>();
        } else {
            MediaPlayer.TrackDescription[] audioTracks = mediaPlayer.getAudioTracks();
            HashMap trackNames = new HashMap<>();
            if (audioTracks != null) {
                for (MediaPlayer.TrackDescription description : audioTracks) {
                    int id = description.id;
                    if (id >= 0) {
                        trackNames.put(id, description.name);
                    }
                }
            }
            tracks = trackNames;
        }
        HashMap result = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) tracks.entrySet()) {
            result.put(((Integer) entry.getKey()).longValue(), (String) entry.getValue());
        }
        return result;
    }

    /**
     * Prefers the compat lookup when the attribute names a color resource id. It falls back to the
     * TypedArray's own value when the attribute is absent, holds an inline color, or the compat
     * lookup returns null.
     */
    public ColorStateList getColorStateList(int index) {
        TypedArray attributes = (TypedArray) this.secondary;
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colors = compat.CompatUtils.getColorStateList((Context) this.primary, resourceId);
                if (colors != null) {
                    return colors;
                }
            }
        }
        // Also reached when the attribute is absent, in which case the TypedArray decides the
        // result.
        return attributes.getColorStateList(index);
    }

    /**
     * Same order as getColorStateList. A nonzero resource id always goes through the compat
     * drawable loader; otherwise the TypedArray value is used.
     */
    public Drawable getDrawable(int index) {
        TypedArray attributes = (TypedArray) this.secondary;
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                return compat.CompatUtils.getDrawable((Context) this.primary, resourceId);
            }
        }
        return attributes.getDrawable(index);
    }

    /**
     * Loads the font named by the attribute and reports it to fontCallback. The typeface is
     * returned directly as well whenever it is available without waiting. A resource id of 0 or a
     * restricted context returns null without calling the callback. Every other failure calls
     * onFailed, so callers should rely on the callback rather than on a null return.
     */
    public Typeface getFont(int index, int style, FontCallback fontCallback) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        Typeface typeface = null;
        if (resourceId != 0) {
            // A single TypedValue is created lazily and reused on this instance across calls.
            if ((TypedValue) this.tertiary == null) {
                this.tertiary = new TypedValue();
            }
            Context context = (Context) this.primary;
            TypedValue value = (TypedValue) this.tertiary;
            if (!context.isRestricted()) {
                Resources resources = context.getResources();
                resources.getValue(resourceId, value, true);
                CharSequence string = value.string;
                if (string == null) {
                    throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" ("
                            + Integer.toHexString(resourceId) + ") is not a Font: " + value);
                }
                String path = string.toString();
                // Only values under "res/" are font resources. Anything else fails straight away.
                if (!path.startsWith("res/")) {
                    fontCallback.onFailed();
                } else {
                    int assetCookie = value.assetCookie;
                    LruCache cache = fontcompat.TypefaceCompat.cache;
                    // The cache key combines resources, id, path, asset cookie and style. A hit
                    // posts the cached typeface to the callback on the main looper and returns it
                    // without touching the file.
                    Typeface cached = (Typeface) cache.get(fontcompat.TypefaceCompat.createResourceKey(resources, resourceId, path, assetCookie, style));
                    if (cached != null) {
                        new Handler(Looper.getMainLooper()).post(new fonts.CallbackRunnable(fontCallback, cached, 8));
                        typeface = cached;
                    } else {
                        try {
                            // A ".xml" path describes a font family, which createFromFamily
                            // resolves and which may deliver asynchronously. A family file without
                            // a font-family tag fails immediately.
                            if (path.toLowerCase().endsWith(".xml")) {
                                fontres.FamilyResourceEntry entry = fontres.FontResourcesParser.parse(resources.getXml(resourceId), resources);
                                if (entry == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag");
                                    fontCallback.onFailed();
                                    return typeface;
                                }
                                return fontcompat.TypefaceCompat.createFromFamily(context, entry, resources, resourceId, path, value.assetCookie, style, fontCallback);
                            }
                            int fileCookie = value.assetCookie;
                            // A single font file is loaded directly and cached only on success.
                            // The callback is posted on the main looper with the typeface, or
                            // onFailed is called synchronously when nothing loaded.
                            Typeface loaded = fontcompat.TypefaceCompat.impl.createFromFontFile(context, resources, resourceId, path, style);
                            if (loaded != null) {
                                cache.put(fontcompat.TypefaceCompat.createResourceKey(resources, resourceId, path, fileCookie, style), loaded);
                            }
                            if (loaded != null) {
                                new Handler(Looper.getMainLooper()).post(new fonts.CallbackRunnable(fontCallback, loaded, 8));
                            } else {
                                fontCallback.onFailed();
                            }
                            return loaded;
                        } catch (XmlPullParserException e) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource ".concat(path), e);
                        } catch (IOException e) {
                            Log.e("ResourcesCompat", "Failed to read xml resource ".concat(path), e);
                        }
                        // Reached after a parse or read error has been logged. The method then
                        // returns null.
                        fontCallback.onFailed();
                    }
                }
                return typeface;
            }
        }
        return null;
    }

    /**
     * Finds the player by id in the LongSparseArray that the variant-6 constructor creates. An
     * unknown id throws PlayerException, so every VLC method that calls this reports a missing
     * player the same way.
     */
    public vlcplayer.VlcPlayer getPlayer(Long playerId) {
        LongSparseArray players = (LongSparseArray) this.primary;
        if (players.get(playerId.longValue()) == null) {
            throw new vlcplayer.PlayerException("Player with id " + playerId + " not found");
        }
        return (vlcplayer.VlcPlayer) players.get(playerId.longValue());
    }

    /**
     * Same conversion as the video and audio variants, for subtitle (SPU) tracks.
     */
    public HashMap getSpuTracks(Long playerId) {
        MediaPlayer mediaPlayer = getPlayer(playerId).mediaPlayer;
        Map tracks;
        if (mediaPlayer == null) {
            tracks = new HashMap<>();
        } else {
            MediaPlayer.TrackDescription[] spuTracks = mediaPlayer.getSpuTracks();
            HashMap trackNames = new HashMap<>();
            if (spuTracks != null) {
                for (MediaPlayer.TrackDescription description : spuTracks) {
                    int id = description.id;
                    if (id >= 0) {
                        trackNames.put(id, description.name);
                    }
                }
            }
            tracks = trackNames;
        }
        HashMap result = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) tracks.entrySet()) {
            result.put(((Integer) entry.getKey()).longValue(), (String) entry.getValue());
        }
        return result;
    }

    /**
     * Must run off the main thread. Looks up the row for the work spec id, binding NULL when the
     * id is null, and returns only the first row. It returns null when no row exists. The cursor
     * is closed and the query released in finally, so both are freed even if a column lookup
     * throws.
     */
    public workmodel.SystemIdInfo getSystemIdInfo(String workSpecId) {
        room.RoomDatabase database = (WorkDatabase_Impl) this.primary;
        room.RoomSQLiteQuery query = room.RoomSQLiteQuery.acquire(1,
                "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        workmodel.SystemIdInfo info;
        try {
            int workSpecIdColumn = compat.CompatUtils.getColumnIndexOrThrow(cursor, "work_spec_id");
            int systemIdColumn = compat.CompatUtils.getColumnIndexOrThrow(cursor, "system_id");
            if (cursor.moveToFirst()) {
                String string = cursor.getString(workSpecIdColumn);
                int systemId = cursor.getInt(systemIdColumn);
                info = new workmodel.SystemIdInfo(string, systemId);
            } else {
                info = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return info;
    }

    /**
     * Variant 12 keeps the context in primary and a ContextHolder in secondary, which
     * supportsCustomTabs and canLaunchUrl read. tertiary stays null, so launchUrl and openUrlInApp
     * throw NoActivityException until an activity is stored there. Any other variant builds a
     * scheduler and a single-thread executor for the app set ID role.
     */
    public PluginHandler(Context context, int variant) {
        this.variant = variant;
        switch (variant) {
            case 12:
                {
                    holder.ContextHolder contextHolder = new holder.ContextHolder(context, 2);
                    this.primary = context;
                    this.secondary = contextHolder;
                    return;
                }
            default:
                {
                    // All fields are assigned before scheduling. With an initial delay of 0, the
                    // periodic task can run on the scheduler thread before this constructor
                    // returns.
                    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
                    this.secondary = scheduler;
                    this.tertiary = Executors.newSingleThreadExecutor();
                    this.primary = context;
                    // Runs once a day.
                    scheduler.scheduleAtFixedRate(new lambdas.IndexedRunnable(this, 7), 0L, 86400L, TimeUnit.SECONDS);
                    return;
                }
        }
    }

    /**
     * Variant 13 builds the action-handler object through createInstance. Every other variant
     * assembles a ConsentInfo from the storage, requester and form-loader providers, calling each
     * provider once per get().
     */
    @Override
    public Object get() {
        switch (variant) {
            case 13:
                return createInstance();
            default:
                {
                    ump.ConsentStorage storage = (ump.ConsentStorage) ((InstanceProvider) this.primary).get();
                    ump.ConsentRequester requester = ((RequesterProvider) this.secondary).get();
                    ump.FormLoader formLoader = (ump.FormLoader) ((InstanceProvider) this.tertiary).get();
                    return new ConsentInfo(storage, requester, formLoader);
                }
        }
    }

    /**
     * The insertion adapter, the deletion statement and the queries all use this one database.
     * insertSystemIdInfo, deleteSystemIdInfo and getSystemIdInfo read them back from primary,
     * secondary and tertiary.
     */
    public PluginHandler(WorkDatabase_Impl database) {
        this.variant = 17;
        this.primary = database;
        this.secondary = new workmodel.SystemIdInfoInsertionAdapter(database, 2);
        this.tertiary = new workmodel.SystemIdInfoDeletion(database, 0);
    }

    /**
     * The no-argument Handler binds to the calling thread's looper, so postDispatch delivers
     * lifecycle events on the thread that built this object. That thread must have a looper.
     */
    public PluginHandler(LifecycleOwner owner) {
        this.variant = 20;
        this.primary = new LifecycleRegistry(owner);
        this.secondary = new Handler();
    }

    /**
     * Example: cues [0, 2000) and [1000, 3000) give the pairs [0, 2000, 1000, 3000] in secondary,
     * which read uses to test each cue. tertiary gets the sorted copy [0, 1000, 2000, 3000], used
     * by the event-time methods. The cue list is copied and made unmodifiable, so later changes to
     * the caller's list do not affect lookups.
     */
    public PluginHandler(ArrayList cueInfos) {
        this.variant = 25;
        this.primary = Collections.unmodifiableList(new ArrayList(cueInfos));
        this.secondary = new long[cueInfos.size() * 2];
        for (int index = 0; index < cueInfos.size(); index++) {
            webvtt.WebvttCueInfo info = (webvtt.WebvttCueInfo) cueInfos.get(index);
            int timeIndex = index * 2;
            long[] cueTimes = (long[]) this.secondary;
            cueTimes[timeIndex] = info.startTimeUs;
            cueTimes[timeIndex + 1] = info.endTimeUs;
        }
        long[] cueTimes = (long[]) this.secondary;
        long[] sortedTimes = Arrays.copyOf(cueTimes, cueTimes.length);
        this.tertiary = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    /**
     * Sets up the task executor role: a main-thread Handler in secondary, the main-thread executor
     * in tertiary, and a serial executor over the given background service in primary.
     */
    public PluginHandler(ExecutorService backgroundExecutorService) {
        this.variant = 19;
        this.secondary = new Handler(Looper.getMainLooper());
        this.tertiary = new taskexecutor.MainThreadExecutor(this);
        this.primary = new workutils.SerialExecutor(backgroundExecutorService);
    }

    /**
     * Stores the method channel in tertiary and starts the ad map in secondary empty. addAd fills
     * the map, and sendEvent posts events built from this object.
     */
    public PluginHandler(io.flutter.plugin.common.MethodChannel channel) {
        this.variant = 8;
        this.tertiary = channel;
        this.secondary = new HashMap();
    }

    /**
     * Uses the standard method codec. The name stays in secondary and the codec in tertiary, which
     * is where onMessage looks for them.
     */
    public PluginHandler(plugin.BinaryMessenger binaryMessenger, String name) {
        this(binaryMessenger, name, plugin.StandardMethodCodec.INSTANCE, 4);
    }

    /**
     * The Format is tagged as carried in an MPEG-TS container with the given sample MIME type,
     * both normalized. consume may later replace it with a copy that carries a subsample offset.
     */
    public PluginHandler(String sampleMimeType) {
        this.variant = 26;
        mediaformat.FormatBuilder builder = new mediaformat.FormatBuilder();
        builder.containerMimeType = mediaformat.MimeTypes.normalizeMimeType("video/mp2t");
        builder.sampleMimeType = mediaformat.MimeTypes.normalizeMimeType(sampleMimeType);
        this.primary = new Format(builder);
    }

    public PluginHandler(Context context, TypedArray attributes) {
        this.variant = 27;
        this.primary = context;
        this.secondary = attributes;
    }

    /**
     * Registers on the "flutter/accessibility" channel, using the standard message codec, a
     * handler that refers back to this object. Semantics actions go back to the engine through the
     * FlutterJNI kept in secondary.
     */
    public PluginHandler(binarymessaging.DartExecutor dartExecutor, FlutterJNI flutterJNI) {
        this.variant = 1;
        callbacks.CallbackHolder handler = new callbacks.CallbackHolder(this, 2);
        BasicMessageChannel channel = new BasicMessageChannel(dartExecutor, "flutter/accessibility",
                plugin.StandardMessageCodec.INSTANCE, null, 1);
        this.primary = channel;
        channel.setMessageHandler(handler);
        this.secondary = flutterJNI;
    }

    /**
     * Starts a work request builder with a random id, a spec that records the worker class, and a
     * tag set holding the class name. OverwritingInputMerger is the default way to merge inputs.
     * build() reads these three fields and then replaces the id and spec for the next request.
     */
    public PluginHandler(Class workerClass) {
        this.variant = 9;
        this.tertiary = new HashSet();
        this.primary = UUID.randomUUID();
        this.secondary = new workmodel.WorkSpec(((UUID) this.primary).toString(), workerClass.getName());
        String name = workerClass.getName();
        ((HashSet) this.tertiary).add(name);
        ((workmodel.WorkSpec) this.secondary).inputMergerClassName = OverwritingInputMerger.class.getName();
    }

    /**
     * The repo must be stored in secondary before the loop, because processEmojiSequence reads it
     * from there. Each sequence is processed with processAll set, so glyph coverage is not
     * checked, and with a limit of one emoji.
     */
    public PluginHandler(metadata.MetadataRepo repo, emojiconfig.SpanFactory spanFactory,
            emoji.DefaultGlyphChecker glyphChecker, Set set) {
        this.variant = 11;
        this.primary = spanFactory;
        this.secondary = repo;
        this.tertiary = glyphChecker;
        if (!set.isEmpty()) {
            // Runs each given code point sequence through the processor once with a marking callback.
            for (int[] codePoints : (Set<int[]>) set) {
                String sequence = new String(codePoints, 0, codePoints.length);
                emoji.MarkExclusionCallback exclusionCallback = new emoji.MarkExclusionCallback(sequence, 0);
                processEmojiSequence(sequence, 0, sequence.length(), 1, true, exclusionCallback);
            }
        }
    }

    /**
     * Appends two processors after the caller's chain: silence skipping, then Sonic, which starts
     * at speed and pitch 1 with every format unset and empty buffers. Example: two processors give
     * a chain of length 4, with silence skipping at index 2 and Sonic at index 3. Both are also
     * kept in secondary and tertiary for direct access.
     */
    public PluginHandler(audio.AudioProcessor[] processors) {
        this.variant = 24;
        audiosink.SilenceSkippingAudioProcessor silenceSkipping = new audiosink.SilenceSkippingAudioProcessor();
        audio.SonicAudioProcessor sonic = new audio.SonicAudioProcessor();
        sonic.speed = 1.0f;
        sonic.pitch = 1.0f;
        AudioFormat notSet = AudioFormat.NOT_SET;
        sonic.pendingInputAudioFormat = notSet;
        sonic.pendingOutputAudioFormat = notSet;
        sonic.inputAudioFormat = notSet;
        sonic.outputAudioFormat = notSet;
        ByteBuffer byteBuffer = audio.AudioProcessor.EMPTY_BUFFER;
        sonic.buffer = byteBuffer;
        sonic.outputBuffer = byteBuffer;
        sonic.pendingOutputSampleRate = -1;
        audio.AudioProcessor[] chain = new audio.AudioProcessor[processors.length + 2];
        this.primary = chain;
        System.arraycopy(processors, 0, chain, 0, processors.length);
        this.secondary = silenceSkipping;
        this.tertiary = sonic;
        chain[processors.length] = silenceSkipping;
        chain[processors.length + 1] = sonic;
    }

    /**
     * Variant 5 stores nothing. Variant 6 holds the player map used by getPlayer. Variant 10 holds
     * two empty lists. Variant 29 holds the codec set used by setAudioSessionId and
     * removeMediaCodec, with the default listener. Any other variant gets an empty concurrent
     * queue.
     */
    public PluginHandler(int variant) {
        this.variant = variant;
        switch (variant) {
            case 5:
                return;
            case 6:
                this.primary = new LongSparseArray();
                return;
            case 10:
                this.primary = Collections.EMPTY_LIST;
                this.secondary = Collections.EMPTY_LIST;
                return;
            case 29:
                loudness.LoudnessListener listener = loudness.LoudnessListener.DEFAULT;
                this.primary = new HashSet();
                this.secondary = listener;
                return;
            default:
                this.primary = new ConcurrentLinkedQueue();
                return;
        }
    }

    /**
     * Event-channel wrapper: the parent channel in tertiary supplies the name and codec, and the
     * AtomicReference starts empty, meaning no stream is open.
     */
    public PluginHandler(PluginHandler channel, plugin.StreamHandler handler) {
        this.variant = 3;
        this.tertiary = channel;
        this.secondary = new AtomicReference(null);
        this.primary = handler;
    }

    /**
     * Window-layout role: the lock guards the WeakHashMap of last infos per activity, and primary
     * holds the callback holder whose target keeps the registered callbacks, as used in
     * onWindowLayoutChanged.
     */
    public PluginHandler(callbacks.CallbackHolder callbackHolder) {
        this.variant = 7;
        this.primary = callbackHolder;
        this.secondary = new ReentrantLock();
        this.tertiary = new WeakHashMap();
    }

    /**
     * Registers for the audio track's stream events, with callbacks delivered through an executor
     * on a newly created handler. The callback object is kept in secondary, so this instance still
     * refers to it.
     */
    public PluginHandler(AudioSink audioSink) {
        this.variant = 23;
        this.tertiary = audioSink;
        Handler handler = (Handler) (this.primary = Util.createHandler(null));
        CE ce = new CE(this, 1);
        this.secondary = ce;
        audioSink.audioTrack.registerStreamEventCallback(new HandlerExecutor(handler, 1), ce);
    }

    /**
     * Holds the registry and a map from media period to source id. releaseEntry removes entries
     * from that map and decrements the matching holder's active count.
     */
    public PluginHandler(playback.SourceRegistry registry, source.SourceId sourceId) {
        this.variant = 21;
        this.tertiary = registry;
        this.primary = new HashMap();
        this.secondary = sourceId;
    }

    /**
     * The queued lines in secondary are returned ahead of anything read from the reader in
     * primary, as hasNextLine shows.
     */
    public PluginHandler(ArrayDeque pendingLines, BufferedReader bufferedReader) {
        this.variant = 28;
        this.secondary = pendingLines;
        this.primary = bufferedReader;
    }

    /**
     * Holds the context only through a weak reference, so this object does not keep it from being
     * collected. Device id changes are delivered through an executor on a handler that the
     * player's clock creates for the application looper.
     */
    public PluginHandler(PlayerImpl player, Context context) {
        this.variant = 22;
        this.tertiary = player;
        this.primary = new WeakReference(context);
        playback.DeviceIdListener listener = new playback.DeviceIdListener(this);
        this.secondary = listener;
        HandlerWrapper handler = player.clock.createHandler(player.applicationLooper, null);
        context.registerDeviceIdChangeListener(new HandlerExecutor(handler, 0), listener);
    }
}
