package backend;

// Backend stand-in (written for this project): file uploads (multipart). Api.IMG_UP (field
// "picfile"; StatusBean status 4 with url and url_thum), Api.SHQ_FABU_IMG (FabuImgStatusBean status 4,
// data.url; 6 when over 10 MB) and the video upload of FabuShqNewActivity (status 1, data.path, a full URL: the app plays it as given).
// The file is kept in memory and served back under /up/...; url is relative (the app joins
// Constant.img_shq_head), path is the full URL.

import com.google.gson.JsonObject;

class UploadHandlers extends Area {

    static final int MAX_IMAGE = 10 * 1024 * 1024;

    UploadHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(HOME, "/saveimg", this::imgUp);
        s.route(CIRCLE, "/v2/upimg", this::circleImgUp);
        s.route("video-upload.example", "/V5/upload/uploadVideo", this::videoUp);
    }

    private Req.Upload file(Req r) {
        return r.files.isEmpty() ? null : r.files.values().iterator().next();
    }

    private Object imgUp(Req r) {
        Req.Upload u = file(r);
        if (u == null || u.data.length == 0) return Js.status(0, "没有收到图片");
        if (u.data.length > MAX_IMAGE) return Js.status(6, "图片过大");
        String path = store.keepUpload(u);
        JsonObject o = Js.status(4, "上传成功");
        o.addProperty("url", path);
        o.addProperty("url_thum", path);
        o.addProperty("path", store.img(path));
        return o;
    }

    private Object circleImgUp(Req r) {
        Req.Upload u = file(r);
        if (u == null || u.data.length == 0) return Js.status(0, "没有收到图片");
        if (u.data.length > MAX_IMAGE) return Js.status(6, "图片过大");
        String path = store.keepUpload(u);
        JsonObject o = Js.status(4, "上传成功");
        o.add("data", Js.o("url", path, "url_thum", path, "path", store.img(path)));
        return o;
    }

    private Object videoUp(Req r) {
        Req.Upload u = file(r);
        if (u == null || u.data.length == 0) return Js.status(0, "没有收到视频");
        String path = store.keepUpload(u);
        JsonObject o = Js.status(1, "上传成功");
        o.add("data", Js.o("path", store.img(path), "url", path));
        return o;
    }
}
