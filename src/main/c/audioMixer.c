/*
 * libaudioMixer: the native side of com.quavero.media.YSMediaEngine.
 *
 * The mixer takes 16-bit PCM from named sources (the local microphone and the remote playback),
 * converts each to the output format (sample rate by linear interpolation, channels by copy or
 * average), and mixes the sources that are live (fed in the last LIVE_MS) into one stream, with
 * clipping. The MP3 recorder attached to a mixer encodes that stream with LAME into a file;
 * while paused the mixed audio is dropped.
 */
#include <jni.h>
#include <lame/lame.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_SOURCES 8
#define NAME_LEN 64
#define LIVE_MS 200
#define MAX_BUFFER_MS 1000

typedef struct recorder recorder;

typedef struct {
    char name[NAME_LEN];
    int16_t *buf;        /* interleaved samples in the output format */
    size_t frames;       /* frames held */
    size_t cap;          /* frames the buffer can hold */
    double pos;          /* resampling position carried between pushes */
    int64_t last_feed_ms;
} source;

typedef struct {
    pthread_mutex_t lock;
    source sources[MAX_SOURCES];
    int count;
    int rate;
    int channels;
    recorder *rec;
} mixer;

struct recorder {
    mixer *mix;
    int rate;
    int channels;
    lame_global_flags *lame;
    FILE *file;
    int paused;
    unsigned char *mp3;
    size_t mp3_cap;
};

static int64_t now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (int64_t) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static source *find_source(mixer *m, const char *name) {
    for (int i = 0; i < m->count; i++) {
        if (strcmp(m->sources[i].name, name) == 0) return &m->sources[i];
    }
    return NULL;
}

static void reserve(source *s, size_t frames, int channels) {
    if (frames <= s->cap) return;
    size_t cap = s->cap ? s->cap : 1024;
    while (cap < frames) cap *= 2;
    s->buf = realloc(s->buf, cap * channels * sizeof(int16_t));
    s->cap = cap;
}

/* Drops the n oldest frames of s. */
static void consume(source *s, size_t n, int channels) {
    if (n >= s->frames) {
        s->frames = 0;
        return;
    }
    memmove(s->buf, s->buf + n * channels, (s->frames - n) * channels * sizeof(int16_t));
    s->frames -= n;
}

static void record(recorder *r, const int16_t *pcm, size_t frames) {
    if (r == NULL || r->lame == NULL || r->file == NULL || r->paused || frames == 0) return;
    size_t need = frames * 5 / 4 + 7200;
    if (need > r->mp3_cap) {
        r->mp3 = realloc(r->mp3, need);
        r->mp3_cap = need;
    }
    int n;
    if (r->channels == 2) {
        n = lame_encode_buffer_interleaved(r->lame, (short *) pcm, (int) frames, r->mp3, (int) r->mp3_cap);
    } else {
        n = lame_encode_buffer(r->lame, pcm, pcm, (int) frames, r->mp3, (int) r->mp3_cap);
    }
    if (n > 0) fwrite(r->mp3, 1, (size_t) n, r->file);
}

/* Mixes what every live source holds in common and hands it to the recorder. Called locked. */
static void mix_out(mixer *m) {
    int64_t now = now_ms();
    size_t n = (size_t) -1;
    int live = 0;
    int is_live[MAX_SOURCES];
    for (int i = 0; i < m->count; i++) {
        source *s = &m->sources[i];
        is_live[i] = s->last_feed_ms != 0 && now - s->last_feed_ms <= LIVE_MS;
        if (is_live[i]) {
            live++;
            if (s->frames < n) n = s->frames;
        }
    }
    if (live == 0 || n == 0 || n == (size_t) -1) return;
    int ch = m->channels;
    int16_t *out = malloc(n * ch * sizeof(int16_t));
    for (size_t k = 0; k < n * ch; k++) {
        int32_t sum = 0;
        for (int i = 0; i < m->count; i++) {
            if (is_live[i]) sum += m->sources[i].buf[k];
        }
        out[k] = (int16_t) (sum > 32767 ? 32767 : sum < -32768 ? -32768 : sum);
    }
    for (int i = 0; i < m->count; i++) {
        source *s = &m->sources[i];
        if (is_live[i]) {
            consume(s, n, ch);
        } else if (s->frames > 0) {
            s->frames = 0; /* a source that went quiet starts afresh when it comes back */
        }
    }
    record(m->rec, out, n);
    free(out);
}

/* Appends in (frames of in_ch channels at in_rate) to s in the mixer's format. */
static void push(mixer *m, source *s, const int16_t *in, int frames, int in_rate, int in_ch) {
    int ch = m->channels;
    double step = (double) in_rate / m->rate;
    size_t max_out = (size_t) (frames / step) + 2;
    reserve(s, s->frames + max_out, ch);
    double pos = s->pos;
    while (pos < frames) {
        int i0 = (int) pos;
        double f = pos - i0;
        int16_t frame[2];
        for (int c = 0; c < 2; c++) {
            int src_c = c < in_ch ? c : in_ch - 1;
            double a, b;
            a = in[i0 * in_ch + src_c];
            b = i0 + 1 < frames ? in[(i0 + 1) * in_ch + src_c] : a;
            frame[c] = (int16_t) (a + (b - a) * f);
        }
        int16_t *dst = s->buf + s->frames * ch;
        if (ch == 1) {
            dst[0] = in_ch > 1 ? (int16_t) (((int32_t) frame[0] + frame[1]) / 2) : frame[0];
        } else {
            dst[0] = frame[0];
            dst[1] = frame[1];
        }
        s->frames++;
        pos += step;
    }
    s->pos = pos - frames;
    size_t limit = (size_t) m->rate * MAX_BUFFER_MS / 1000;
    if (s->frames > limit) consume(s, s->frames - limit, ch);
    s->last_feed_ms = now_ms();
}

static int get_int_field(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID id = (*env)->GetFieldID(env, cls, name, "I");
    return id ? (*env)->GetIntField(env, obj, id) : 0;
}

JNIEXPORT jlong JNICALL Java_com_quavero_media_YSMediaEngine_nativeMixerCreate(JNIEnv *env, jobject thiz) {
    mixer *m = calloc(1, sizeof(mixer));
    pthread_mutex_init(&m->lock, NULL);
    m->rate = 44100;
    m->channels = 2;
    return (jlong) (intptr_t) m;
}

JNIEXPORT void JNICALL Java_com_quavero_media_YSMediaEngine_nativeMixerDestroy(JNIEnv *env, jobject thiz, jlong ptr) {
    mixer *m = (mixer *) (intptr_t) ptr;
    if (m == NULL) return;
    pthread_mutex_lock(&m->lock);
    if (m->rec) m->rec->mix = NULL;
    for (int i = 0; i < m->count; i++) free(m->sources[i].buf);
    pthread_mutex_unlock(&m->lock);
    pthread_mutex_destroy(&m->lock);
    free(m);
}

JNIEXPORT jint JNICALL Java_com_quavero_media_YSMediaEngine_nativeMixerAddSource(JNIEnv *env, jobject thiz, jlong ptr, jstring id) {
    mixer *m = (mixer *) (intptr_t) ptr;
    if (m == NULL || id == NULL) return -1;
    const char *name = (*env)->GetStringUTFChars(env, id, NULL);
    int ret = 0;
    pthread_mutex_lock(&m->lock);
    if (find_source(m, name) == NULL) {
        if (m->count == MAX_SOURCES || strlen(name) >= NAME_LEN) {
            ret = -1;
        } else {
            source *s = &m->sources[m->count++];
            memset(s, 0, sizeof(source));
            strcpy(s->name, name);
        }
    }
    pthread_mutex_unlock(&m->lock);
    (*env)->ReleaseStringUTFChars(env, id, name);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_quavero_media_YSMediaEngine_nativeMixerRemoveSource(JNIEnv *env, jobject thiz, jlong ptr, jstring id) {
    mixer *m = (mixer *) (intptr_t) ptr;
    if (m == NULL || id == NULL) return -1;
    const char *name = (*env)->GetStringUTFChars(env, id, NULL);
    int ret = -1;
    pthread_mutex_lock(&m->lock);
    source *s = find_source(m, name);
    if (s != NULL) {
        free(s->buf);
        int idx = (int) (s - m->sources);
        memmove(&m->sources[idx], &m->sources[idx + 1], (size_t) (m->count - idx - 1) * sizeof(source));
        m->count--;
        ret = 0;
    }
    pthread_mutex_unlock(&m->lock);
    (*env)->ReleaseStringUTFChars(env, id, name);
    return ret;
}

/*
 * audioInfo (YSAudioInfo): number_of_frames, sample_rate, number_of_channels, bytes_per_sample
 * (the callers put bits per sample there; 16-bit PCM is all they send).
 */
JNIEXPORT jint JNICALL Java_com_quavero_media_YSMediaEngine_nativeMixerReceiveData(JNIEnv *env, jobject thiz, jlong ptr,
        jstring id, jbyteArray audio, jobject audioInfo) {
    mixer *m = (mixer *) (intptr_t) ptr;
    if (m == NULL || id == NULL || audio == NULL || audioInfo == NULL) return -1;
    int frames = get_int_field(env, audioInfo, "number_of_frames");
    int rate = get_int_field(env, audioInfo, "sample_rate");
    int channels = get_int_field(env, audioInfo, "number_of_channels");
    int sample = get_int_field(env, audioInfo, "bytes_per_sample");
    int bytes = sample >= 8 ? sample / 8 : sample;
    jsize len = (*env)->GetArrayLength(env, audio);
    if (frames <= 0 || rate <= 0 || channels <= 0 || bytes != 2 || len < frames * channels * 2) return -1;
    const char *name = (*env)->GetStringUTFChars(env, id, NULL);
    jbyte *data = (*env)->GetByteArrayElements(env, audio, NULL);
    int ret = -1;
    pthread_mutex_lock(&m->lock);
    source *s = find_source(m, name);
    if (s != NULL) {
        push(m, s, (const int16_t *) data, frames, rate, channels);
        mix_out(m);
        ret = 0;
    }
    pthread_mutex_unlock(&m->lock);
    (*env)->ReleaseByteArrayElements(env, audio, data, JNI_ABORT);
    (*env)->ReleaseStringUTFChars(env, id, name);
    return ret;
}

JNIEXPORT jlong JNICALL Java_com_quavero_media_YSMediaEngine_nativeMP3RecorderCreate(JNIEnv *env, jobject thiz, jlong mixPtr) {
    mixer *m = (mixer *) (intptr_t) mixPtr;
    if (m == NULL) return 0;
    recorder *r = calloc(1, sizeof(recorder));
    r->mix = m;
    r->rate = m->rate;
    r->channels = m->channels;
    pthread_mutex_lock(&m->lock);
    m->rec = r;
    pthread_mutex_unlock(&m->lock);
    return (jlong) (intptr_t) r;
}

static void finish(recorder *r) {
    if (r->lame != NULL) {
        if (r->file != NULL) {
            unsigned char tail[7200];
            int n = lame_encode_flush(r->lame, tail, sizeof(tail));
            if (n > 0) fwrite(tail, 1, (size_t) n, r->file);
        }
        lame_close(r->lame);
        r->lame = NULL;
    }
    if (r->file != NULL) {
        fclose(r->file);
        r->file = NULL;
    }
}

JNIEXPORT void JNICALL Java_com_quavero_media_YSMediaEngine_nativeMP3RecorderDestroy(JNIEnv *env, jobject thiz, jlong ptr) {
    recorder *r = (recorder *) (intptr_t) ptr;
    if (r == NULL) return;
    mixer *m = r->mix;
    if (m != NULL) {
        pthread_mutex_lock(&m->lock);
        m->rec = NULL;
        pthread_mutex_unlock(&m->lock);
    }
    finish(r);
    free(r->mp3);
    free(r);
}

/* Output format of the mixer and the MP3: sample rate, channels (1 or 2); only S16 (1) is made. */
JNIEXPORT void JNICALL Java_com_quavero_media_YSMediaEngine_nativeMP3RecorderSetAudioParam(JNIEnv *env, jobject thiz, jlong ptr,
        jint rate, jint channels, jint format) {
    recorder *r = (recorder *) (intptr_t) ptr;
    if (r == NULL || r->mix == NULL || rate <= 0 || channels < 1 || channels > 2) return;
    pthread_mutex_lock(&r->mix->lock);
    r->rate = r->mix->rate = rate;
    r->channels = r->mix->channels = channels;
    for (int i = 0; i < r->mix->count; i++) {
        r->mix->sources[i].frames = 0;
        r->mix->sources[i].pos = 0;
    }
    pthread_mutex_unlock(&r->mix->lock);
}

JNIEXPORT void JNICALL Java_com_quavero_media_YSMediaEngine_nativeMP3RecorderStartRecord(JNIEnv *env, jobject thiz, jlong ptr, jstring path) {
    recorder *r = (recorder *) (intptr_t) ptr;
    if (r == NULL || path == NULL) return;
    const char *file = (*env)->GetStringUTFChars(env, path, NULL);
    mixer *m = r->mix;
    if (m) pthread_mutex_lock(&m->lock);
    finish(r);
    r->file = fopen(file, "wb");
    if (r->file != NULL) {
        r->lame = lame_init();
        lame_set_in_samplerate(r->lame, r->rate);
        lame_set_num_channels(r->lame, r->channels);
        lame_set_mode(r->lame, r->channels == 2 ? JOINT_STEREO : MONO);
        lame_set_quality(r->lame, 5);
        if (lame_init_params(r->lame) < 0) finish(r);
    }
    r->paused = 0;
    if (m) pthread_mutex_unlock(&m->lock);
    (*env)->ReleaseStringUTFChars(env, path, file);
}

JNIEXPORT void JNICALL Java_com_quavero_media_YSMediaEngine_nativeMP3RecorderStopRecord(JNIEnv *env, jobject thiz, jlong ptr) {
    recorder *r = (recorder *) (intptr_t) ptr;
    if (r == NULL) return;
    mixer *m = r->mix;
    if (m) pthread_mutex_lock(&m->lock);
    finish(r);
    if (m) pthread_mutex_unlock(&m->lock);
}

JNIEXPORT void JNICALL Java_com_quavero_media_YSMediaEngine_nativeMP3RecorderPause(JNIEnv *env, jobject thiz, jlong ptr, jboolean pause) {
    recorder *r = (recorder *) (intptr_t) ptr;
    if (r == NULL) return;
    mixer *m = r->mix;
    if (m) pthread_mutex_lock(&m->lock);
    r->paused = pause ? 1 : 0;
    if (m) pthread_mutex_unlock(&m->lock);
}
