#!/usr/bin/env python3
"""Stand-in for the museum's server (the *.ashx handlers under /Mobile/ and VideoPlay.aspx).

It serves the JSON the app's clients parse, read from the files in stubs/data, and the image,
audio and apk files in stubs/files. Lists are paged by pageNumber and pageSize, records are
looked up by id, the opening calendar is answered by month, feedback is stored (appended to the
file named by --feedback), and version info comes from data/version.json. An answer the clients
treat as an error carries ErrCount not 0 and the reason in ErrMsg. It listens on 127.0.0.1 only.
"""
import argparse
import calendar
import datetime
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")
TYPES = {".png": "image/png", ".jpg": "image/jpeg", ".mp3": "audio/mpeg",
         ".apk": "application/vnd.android.package-archive"}


def load(name):
    with open(os.path.join(HERE, "data", name), encoding="utf-8") as f:
        return json.load(f)


def page(items, query):
    number = int(query.get("pageNumber", "1"))
    size = int(query.get("pageSize", "20"))
    return items[(number - 1) * size:number * size]


def find(items, key, value):
    return next((item for item in items if str(item[key]) == value), None)


def not_found(what):
    return {"ErrCount": 1, "ErrMsg": what + " not found"}


def month_days(year, month, today):
    """The special days of one month; each rule in calendar.json names a month relative to this
    one (month_offset) and either a day of the month or the n-th Monday."""
    offset = (year - today.year) * 12 + month - today.month
    days = []
    for rule in load("calendar.json"):
        if rule["month_offset"] != offset:
            continue
        if "monday" in rule:
            mondays = [week[0] for week in calendar.monthcalendar(year, month) if week[0]]
            day = mondays[rule["monday"] - 1]
        else:
            day = rule["day"]
        days.append({"Calendar_Time": "%04d-%02d-%02d" % (year, month, day),
                     "Calendar_Status": rule["Calendar_Status"],
                     "Calendar_Remark": rule["Calendar_Remark"]})
    return days


class Handler(BaseHTTPRequestHandler):
    feedback_file = None
    lock = threading.Lock()

    def do_GET(self):
        self.answer({})

    def do_POST(self):
        length = int(self.headers.get("Content-Length", "0"))
        form = parse_qs(self.rfile.read(length).decode("utf-8"))
        self.answer({k: v[0] for k, v in form.items()})

    def answer(self, form):
        url = urlsplit(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        handler = url.path.rsplit("/", 1)[-1]
        if url.path.startswith("/Mobile/files/"):
            return self.send_file(url.path[len("/Mobile/files/"):])
        if handler == "VideoPlay.aspx":
            return self.video_page(query.get("id", ""))
        action = query.get("action")
        if handler == "Article.ashx" and action == "1":
            article = find(load("articles.json") + load("notices.json"), "Article_ID", query.get("id", ""))
            body = {"ErrCount": 0, "newInfo": article} if article else not_found("Article")
        elif handler == "Article.ashx" and action == "2":
            body = {"ErrCount": 0, "Articles": page(load("notices.json"), query)}
        elif handler == "Video.ashx":
            body = {"ErrCount": 0, "Videos": load("videos.json")}
        elif handler == "HistoricalStory.ashx":
            body = {"ErrCount": 0, "HistoricalStorys": load("stories.json")}
        elif handler == "ProductInfo.ashx":
            body = {"ErrCount": 0, "ProductInfos": page(load("products.json"), query)}
        elif handler == "CulturalRelic.ashx" and action == "1":
            relic = find(load("relics.json"), "Relic_ID", query.get("id", ""))
            body = {"ErrCount": 0, "CulturalRelic": relic} if relic else not_found("Relic")
        elif handler == "CulturalRelic.ashx" and action == "2":
            body = {"ErrCount": 0, "CulturalRelics": page(load("relics.json"), query)}
        elif handler == "SystemInfo.ashx" and action == "1":
            body = self.store_feedback(form.get("message", ""))
        elif handler == "SystemInfo.ashx" and action == "2":
            days = month_days(int(query["year"]), int(query["month"]), datetime.date.today())
            body = {"ErrCount": 0, "Calendars": days}
        elif handler == "SystemInfo.ashx" and action == "3":
            body = load("version.json")
        else:
            return self.send_error(404)
        self.send(200, "application/json; charset=utf-8", json.dumps(body, ensure_ascii=False).encode("utf-8"))

    def store_feedback(self, message):
        """ErrCount here is the number of messages stored, as the feedback screen reads it."""
        if not message.strip():
            return {"ErrCount": 0, "ErrMsg": "empty message"}
        with self.lock, open(self.feedback_file, "a", encoding="utf-8") as f:
            f.write(json.dumps({"message": message}, ensure_ascii=False) + "\n")
        return {"ErrCount": 1, "ErrMsg": ""}

    def video_page(self, link):
        video = find(load("videos.json"), "Video_Link", link)
        if not video:
            return self.send_error(404)
        html = "<html><body><h3>%s</h3><video src=\"%s\" controls></video></body></html>" % (
            video["Video_Title"], video["Video_File"])
        self.send(200, "text/html; charset=utf-8", html.encode("utf-8"))

    def send_file(self, name):
        path = os.path.join(FILES, os.path.basename(name))
        if not os.path.isfile(path):
            return self.send_error(404)
        with open(path, "rb") as f:
            self.send(200, TYPES.get(os.path.splitext(path)[1], "application/octet-stream"), f.read())

    def send(self, status, content_type, data):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        sys.stderr.write("museum: " + fmt % args + "\n")


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8055)
    parser.add_argument("--feedback", default=os.path.join(HERE, "..", "target", "feedback.jsonl"))
    args = parser.parse_args()
    Handler.feedback_file = args.feedback
    os.makedirs(os.path.dirname(os.path.abspath(args.feedback)), exist_ok=True)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("museum stand-in listening on 127.0.0.1:%d" % args.port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
