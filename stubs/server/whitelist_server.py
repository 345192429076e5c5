#!/usr/bin/env python3
"""Stand-in for the app's server, which can't be had here: serves the two calls of
RetrofitInterface from whitelist.json beside this file.

  GET  /games/whitelist  -> the whitelist entries ({"package", "type", "touchscale"})
  POST /apps/isGame      -> {"packages": [...]} answered {"apps": {package: bool}}; a package is a
                            game when an entry names it or its prefix pattern (com.studio.*)

Usage: python3 stubs/server/whitelist_server.py [port]   (default 8765, the app's base_url)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'whitelist.json')


def load_whitelist():
    with open(DATA) as f:
        return json.load(f)


def prefix_pattern(package):
    # Same rule as AppUtils.getPackagePrefixPattern: up to the second dot, then '*'.
    first = package.find('.')
    second = package.find('.', first + 1)
    return package[:second + 1] + '*'


def is_game(package, domains):
    return package in domains or prefix_pattern(package) in domains


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        if self.path.rstrip('/') == '/games/whitelist':
            self.reply(200, load_whitelist())
        else:
            self.reply(404, {'error': 'not found'})

    def do_POST(self):
        if self.path.rstrip('/') != '/apps/isGame':
            self.reply(404, {'error': 'not found'})
            return
        try:
            request = json.loads(self.rfile.read(int(self.headers.get('Content-Length', 0))) or b'{}')
            packages = request['packages']
        except (ValueError, KeyError, TypeError):
            self.reply(400, {'error': 'expected {"packages": [...]}'})
            return
        domains = {entry['package'] for entry in load_whitelist()}
        self.reply(200, {'apps': {package: is_game(package, domains) for package in packages}})


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print('Whitelist server on http://127.0.0.1:%d/' % port, flush=True)
    HTTPServer(('127.0.0.1', port), Handler).serve_forever()
