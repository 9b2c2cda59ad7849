#!/usr/bin/env python3
"""Stand-in for the app's status server (the real one can't be had): serves the app's two API
paths as JSON built at each request from plain data files, and those files themselves (the icons).

    python3 stubs/status_server.py [port] [data folder]      (defaults: 8080, stubs/data)

status.txt holds one status a line; apps.tsv one app a line: name, description, icon, link
(tab-separated). An icon given as a bare file name is sent as a URL on the request's own host.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
DATA = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")


def read_lines(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return [line.rstrip("\n") for line in f if line.strip()]


class Handler(BaseHTTPRequestHandler):
    def apps(self):
        apps = []
        for line in read_lines("apps.tsv"):
            name, desc, thumb, link = line.split("\t")
            if "://" not in thumb:
                thumb = "http://%s/%s" % (self.headers.get("Host"), thumb)
            apps.append({"name": name, "desc": desc, "thumb": thumb, "link": link})
        return apps

    def do_GET(self):
        path = self.path.split("?")[0]
        if path == "/apis/attitude_status_english/getStatus.php":
            body = {"status": [{"status": s} for s in read_lines("status.txt")], "home_apps": self.apps()}
            self.send(200, "application/json", json.dumps(body).encode("utf-8"))
        elif path == "/apps/api/apps.php":
            self.send(200, "application/json", json.dumps({"apps": self.apps()}).encode("utf-8"))
        else:
            name = os.path.basename(path)
            file = os.path.join(DATA, name)
            if name and os.path.isfile(file):
                with open(file, "rb") as f:
                    self.send(200, "image/png" if name.endswith(".png") else "application/octet-stream", f.read())
            else:
                self.send(404, "text/plain", b"not found")

    def send(self, code, content_type, body):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    print("status server on port %d, data from %s" % (PORT, DATA))
    ThreadingHTTPServer(("", PORT), Handler).serve_forever()
