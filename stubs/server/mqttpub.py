"""Publishes one message (QoS 1) on the local mosquitto with plain MQTT 3.1.1 packets: the stub
servers' side of the pushes the app expects (no MQTT client library or mosquitto_pub is needed).
Every push is also kept in PUSHES, shown at GET http://localhost/__state/mqtt."""
import itertools, json, socket, struct, sys, threading
from stubserver import STATES

PUSHES = []
_ids = itertools.count(1)


class Pushes:
    def to_json(self):
        return {'pushes': PUSHES}


STATES['mqtt'] = Pushes()


def _packet(kind, body):
    n, size = len(body), b''
    while True:
        n, digit = n // 128, n % 128
        size += bytes([digit | (0x80 if n else 0)])
        if not n:
            return bytes([kind]) + size + body


def _text(s):
    b = s.encode('utf-8')
    return struct.pack('>H', len(b)) + b


def _send(topic, payload):
    try:
        with socket.create_connection(('127.0.0.1', 1883), timeout=3) as s:
            s.sendall(_packet(0x10, _text('MQTT') + b'\x04\x02' + struct.pack('>H', 30) + _text('stub-%d' % next(_ids))))
            s.recv(4)                                            # CONNACK
            s.sendall(_packet(0x32, _text(topic) + struct.pack('>H', 1) + payload))
            s.recv(4)                                            # PUBACK
            s.sendall(b'\xe0\x00')                               # DISCONNECT
    except OSError as e:
        sys.stderr.write('mqtt publish on %s failed: %s\n' % (topic, e))


def publish(topic, msg):
    """msg: a dict/list (sent as JSON) or a string."""
    text = msg if isinstance(msg, str) else json.dumps(msg, ensure_ascii=False)
    PUSHES.append({'topic': topic, 'message': text})
    threading.Thread(target=_send, args=(topic, text.encode('utf-8')), daemon=True).start()
