#!/usr/bin/env python3
"""Stand-in for the DirectServices server (www.directory.example:8888 and www.appserver.example:8888),
which can't be had here. It answers /ashx/DirectServices.ashx?action=... from directservices.json beside
it, keeps clicks and feedback in memory, and serves the files the data points at: a placeholder PNG for
icons and QR codes, a small page for each entry and ad, and bytes for each app download.
It listens on 127.0.0.1:8888; the app's unchanged URLs reach it through the JVM's http.proxyHost and
http.proxyPort setting. Standard library only: python3 stubs/directservices.py
"""
import json
import os
import re
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "directservices.json"), encoding="utf-8") as f:
    DATA = json.load(f)
DIRECTORY = "http://www.directory.example:8888"
APPSERVER = "http://www.appserver.example:8888"
lock = threading.Lock()
feedback = []


def placeholder_png(rgb=b"\x9e\x9e\x9e", size=16):
    """One solid grey square."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = b"".join(b"\0" + rgb * size for _ in range(size))
    header = struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(rows))
            + chunk(b"IEND", b""))


PNG = placeholder_png()


def direct(d):
    return {"DirectNoId": d["id"], "DirectNoName": d["name"], "DirectNoDescription": d["desc"],
            "DirectNoUrl": "%s/direct/%d.html" % (DIRECTORY, d["id"]),
            "DirectNoIoc": "%s/img/direct%d.png" % (DIRECTORY, d["id"]),
            "DirectNoType": d["type"], "DirectNoClick": d["clicks"],
            "DirectNoCollection": d["collection"], "Certification": d["cert"],
            "WeixinName": d["weixin"],
            "WeixinCodeUrl": "%s/img/qr%d.png" % (DIRECTORY, d["id"]) if d["weixin"] else "",
            "Telephone": d["phone"]}


def ordered(directs, q):
    """orderType hot: most clicks first; time: newest first; otherwise as stored."""
    key = {"hot": "clicks", "time": "time"}.get(q.get("orderType"))
    if key:
        directs = sorted(directs, key=lambda d: d[key], reverse=True)
    return [direct(d) for d in directs]


def page(items, q):
    index, size = int(q.get("pageIndex", 1)), int(q.get("pageSize", 10))
    return {"pageIndex": index, "pageSize": size, "total": len(items),
            "pageCount": (len(items) + size - 1) // size,
            "item": items[(index - 1) * size:index * size]}


def find(rows, key):
    return next(r for r in rows if str(r["id"]) == key)


def answer(q):
    """The JSON object for one action, or None for an unknown action or id."""
    action = q.get("action")
    try:
        if action == "GetIndexItem":
            return {"index": page(ordered(DATA["directs"], q), q)}
        if action == "SearchDirect":
            found = [d for d in DATA["directs"] if q.get("searchName", "") in d["name"]]
            return {"searchDirect": page(ordered(found, q), q)}
        if action == "GetTypeDirect":
            found = [d for d in DATA["directs"] if str(d["type"]) == q.get("typeId")]
            return {"typeDirect": page(ordered(found, q), q)}
        if action == "GetDirectType":
            return {"directType": [{"TypeId": str(t["id"]), "TypeName": t["name"],
                                    "TypeIoc": "%s/img/type%d.png" % (DIRECTORY, t["id"])}
                                   for t in DATA["types"]]}
        if action == "GetAdvertising":
            return {"advertising": [{"AdvertisingId": str(a["id"]), "AdvertisingDesc": a["desc"],
                                     "AdvertisingURL": "%s/ad/%d.html" % (DIRECTORY, a["id"]),
                                     "AdvertisingIoc": "%s/img/ad%d.png" % (DIRECTORY, a["id"]),
                                     "AdvertisingClick": a["clicks"]} for a in DATA["ads"]]}
        if action == "GetAppBox":
            return {"AppBoxItem": page([{"AppId": str(a["id"]), "AppName": a["name"],
                                         "AppDescription": a["desc"],
                                         "AppIoc": "%s/img/app%d.png" % (APPSERVER, a["id"]),
                                         "AppDownLoadUrl": "%s/apk/%d.apk" % (APPSERVER, a["id"]),
                                         "AppDownloadNum": str(a["downloads"])}
                                        for a in DATA["apps"]], q)}
        if action == "UpdateDirectClick":
            find(DATA["directs"], q.get("directId"))["clicks"] += 1
            return {"result": 1}
        if action == "UpdateAdvertisingClick":
            find(DATA["ads"], q.get("adId"))["clicks"] += 1
            return {"result": 1}
        if action == "AddFeedBack":
            feedback.append({"FBcontent": q.get("FBcontent", ""), "email": q.get("email", "")})
            print("feedback:", json.dumps(feedback[-1], ensure_ascii=False), flush=True)
            return {"result": 1}
        if action == "GetFeedBack":
            return {"feedBack": feedback}
    except (StopIteration, ValueError):
        pass
    return None


def page_html(title, text):
    return ("<html><head><meta charset=\"utf-8\"><title>%s</title></head><body><h1>%s</h1><p>%s</p>"
            "</body></html>" % (title, title, text)).encode("utf-8")


def resource(path):
    """(content type, bytes) for a file the data points at, or None."""
    name = os.path.basename(path)
    stem = os.path.splitext(name)[0]
    try:
        if path.startswith("/img/") and name.endswith(".png"):
            return "image/png", PNG
        if path.startswith("/direct/"):
            d = find(DATA["directs"], stem)
            return "text/html; charset=utf-8", page_html(d["name"], d["desc"])
        if path.startswith("/ad/"):
            a = find(DATA["ads"], stem)
            return "text/html; charset=utf-8", page_html(a["desc"], a["desc"])
        if path.startswith("/apk/"):
            a = find(DATA["apps"], stem)
            return ("application/vnd.android.package-archive",
                    ("%d %s\n" % (a["id"], a["name"])).encode("utf-8") * 64)
    except StopIteration:
        pass
    return None


class Handler(BaseHTTPRequestHandler):
    def parse_request(self):
        # The JVM sends Chinese in a query as raw UTF-8 bytes, which http.server can't read:
        # percent-encode them, so that parse_qs decodes them as UTF-8 like the encoded ones.
        self.raw_requestline = re.sub(rb"[\x80-\xff]", lambda m: b"%%%02X" % m.group()[0],
                                      self.raw_requestline)
        return super().parse_request()

    def do_GET(self):
        target = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(target.query, keep_blank_values=True).items()}
        with lock:
            if target.path == "/ashx/DirectServices.ashx":
                body = answer(q)
                found = body is not None and ("application/json; charset=utf-8",
                                              json.dumps(body, ensure_ascii=False).encode("utf-8"))
            else:
                found = resource(target.path)
        if not found:
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header("Content-Type", found[0])
        self.send_header("Content-Length", str(len(found[1])))
        self.end_headers()
        self.wfile.write(found[1])

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", 8888), Handler)
    print("DirectServices stand-in on 127.0.0.1:8888", file=sys.stderr, flush=True)
    server.serve_forever()
