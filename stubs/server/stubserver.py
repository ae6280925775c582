#!/usr/bin/env python3
"""Stub servers for the app: one process answering every host name of stubs/hosts on 127.0.0.1,
https on 443 (the certificate in stubs/tls) and http on 80. Each service module registers its
endpoints with @route(host, path); state lives in memory, seeded from stubs/data.
GET http://localhost/__state/<service> returns a service's state as JSON (for tests)."""
import cgi, importlib, io, json, os, ssl, sys, threading, traceback, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, '..', 'data')
ROUTES = {}       # (host, path) -> fn(req)
PREFIXES = []     # (host, path prefix, fn) for paths with variable tails
STATES = {}       # service name -> state object with a to_json()
LOCK = threading.RLock()


def route(host, path, prefix=False):
    def deco(fn):
        if prefix:
            PREFIXES.append((host, path, fn))
        else:
            ROUTES[(host, path)] = fn
        return fn
    return deco


def load(name):
    with open(os.path.join(DATA, name), encoding='utf-8') as f:
        return json.load(f)


class Request:
    def __init__(self, handler, body):
        self.handler = handler
        self.host = (handler.headers.get('Host') or 'localhost').split(':')[0]
        url = urllib.parse.urlsplit(handler.path)
        self.path = url.path
        self.query = {k: v[0] for k, v in urllib.parse.parse_qs(url.query).items()}
        self.headers = handler.headers
        self.raw = body
        self.json = {}
        self.form = dict(self.query)
        self.files = {}
        ctype = handler.headers.get('Content-Type', '')
        if body and 'json' in ctype or body[:1] in (b'{', b'['):
            try:
                self.json = json.loads(body.decode('utf-8'))
            except ValueError:
                pass
        elif 'multipart/form-data' in ctype:
            fs = cgi.FieldStorage(fp=io.BytesIO(body), headers=handler.headers,
                                  environ={'REQUEST_METHOD': 'POST', 'CONTENT_TYPE': ctype})
            for key in fs.keys():
                for item in (fs[key] if isinstance(fs[key], list) else [fs[key]]):
                    if item.filename:
                        self.files[key] = (item.filename, item.value)
                    else:
                        self.form[key] = item.value
        elif body:
            self.form.update({k: v[0] for k, v in urllib.parse.parse_qs(body.decode('utf-8')).items()})
        if isinstance(self.json, dict):
            self.form.update(self.json)

    def get(self, key, default=None):
        v = self.form.get(key, default)
        return default if v in (None, '') else v


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, fmt, *args):
        if os.environ.get('STUB_LOG'):
            sys.stderr.write('%s %s\n' % (self.headers.get('Host'), fmt % args))

    def handle_any(self):
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length) if length else b''
        req = Request(self, body)
        fn = ROUTES.get((req.host, req.path))
        if fn is None:
            for host, pre, f in PREFIXES:
                if host == req.host and req.path.startswith(pre):
                    fn = f
                    break
        if fn is None and req.path.startswith('/__state/'):
            state = STATES.get(req.path[len('/__state/'):])
            fn = (lambda r: state.to_json()) if state else None
        if fn is None:
            return self.reply(404, {'error': 'no such endpoint', 'host': req.host, 'path': req.path})
        try:
            with LOCK:
                out = fn(req)
        except Exception:
            traceback.print_exc()
            return self.reply(500, {'error': 'server error'})
        if isinstance(out, tuple):
            self.reply(*out)
        else:
            self.reply(200, out)

    def reply(self, status, out, ctype=None):
        if isinstance(out, (bytes, bytearray)):
            data, ctype = bytes(out), ctype or 'application/octet-stream'
        elif isinstance(out, str):
            data, ctype = out.encode('utf-8'), ctype or 'text/plain; charset=utf-8'
        else:
            data, ctype = json.dumps(out, ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8'
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = do_PUT = do_DELETE = handle_any


def serve(port, tls):
    httpd = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    httpd.daemon_threads = True
    if tls:
        ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        ctx.load_cert_chain(os.path.join(HERE, '..', 'tls', 'server.crt'), os.path.join(HERE, '..', 'tls', 'server.key'))
        httpd.socket = ctx.wrap_socket(httpd.socket, server_side=True)
    threading.Thread(target=httpd.serve_forever, daemon=True).start()


if __name__ == '__main__':
    sys.path.insert(0, HERE)
    sys.modules['stubserver'] = sys.modules[__name__]
    for name in sorted(os.listdir(HERE)):
        if name.startswith('svc_') and name.endswith('.py'):
            importlib.import_module(name[:-3])
    serve(443, True)
    serve(80, False)
    print('stub servers up', flush=True)
    threading.Event().wait()
