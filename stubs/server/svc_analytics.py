"""Analytics service of the app's in-tree SDK (com.sdk.xdao): strategy, posted events kept as received,
and the public-IP lookup the SDK makes at session start."""
from stubserver import route, STATES

HOST = 'analytics.example'


class Analytics:
    def __init__(self):
        self.events = []

    def to_json(self):
        return {'events': self.events}


STATE = STATES['analytics'] = Analytics()


@route(HOST, '/sdk/metadata')
def metadata(req):
    # every event is posted at once (upload type 1)
    return {'code': 200, 'data': {'eventList': [], 'time_interval': 60, 'size_interval': 30,
                                  'day_interval': 7, 'defaultType': 1}}


@route(HOST, '/sdk/data')
def data(req):
    if not req.get('sign'):
        return {'code': 400, 'msg': 'sign incorrect'}
    events = req.json if isinstance(req.json, list) else []
    STATE.events.extend(events)
    return {'code': 200, 'msg': 'ok', 'count': len(events)}


@route('pv.sohu.com', '/cityjson')
def cityjson(req):
    ip = req.handler.client_address[0]
    return 'var returnCitySN = {"cip": "%s", "cid": "440300", "cname": "广东省深圳市"};' % ip
