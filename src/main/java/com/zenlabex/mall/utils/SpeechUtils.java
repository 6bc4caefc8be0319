/*
 * Holds one shared TextToSpeech engine. The first SpeechInit creates it, calls made before
 * initialization finishes queue their callbacks, and all queued callbacks run once the engine
 * reports success. startSpeak speaks only after a successful init.
 */
package com.zenlabex.mall.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语音播报（系统TextToSpeech），初始化一次后复用
 */
public class SpeechUtils {
    private static final SpeechUtils speechUtils = new SpeechUtils();
    private final List<ImTtsInitCallBack> pending = new ArrayList<>();
    private TextToSpeech textToSpeech;
    private boolean isInit;

    public static SpeechUtils getAppManager() {
        return speechUtils;
    }

    /**
     * 初始化成功后回调（已初始化时直接回调；初始化中的调用在完成后一起回调）
     */
    public void SpeechInit(Context context, ImTtsInitCallBack callBack) {
        if (isInit) {
            callBack.mTtsInitSuc();
            return;
        }
        pending.add(callBack);
        // An engine already exists and is still initializing, so this callback only waits in the
        // list.
        if (textToSpeech != null) return;
        textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.CHINA);
                    isInit = true;
                    for (ImTtsInitCallBack cb : pending) cb.mTtsInitSuc();
                } else {
                    // On failure the engine is discarded and the queued callbacks are dropped
                    // without being called, so a later SpeechInit starts over.
                    textToSpeech.shutdown();
                    textToSpeech = null;
                }
                pending.clear();
            }
        });
    }

    public void startSpeak(String text) {
        if (isInit) {
            // QUEUE_ADD appends after anything already speaking, and the current time serves as
            // the utterance id.
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.currentTimeMillis()));
        }
    }

    public interface ImTtsInitCallBack {
        void mTtsInitSuc();
    }
}
