"""Live service of com.bratelio.leyaoxiu2: https://api.example/lyxBraodcase/... (envelope {code,msg,data},
0000 success; 0017 no token, 0008 token error, 2001 no money, 1032 room closed, 0018 sensitive word,
0020-0023 anchor-auth states), the two calls lxlibrary makes on https://live.backend.example, and the
image upload https://upload.example/file/upload. The token of a request is the shop tokenId of its
uCenterId (the shop user logged in) or a person's lexiu token. People, follows and ledou are those of
svc_lexiu; rooms, gifts and goods come from stubs/data/live_rooms.json. Room events are published on
/leyaoxiulive/roomId/{roomId} as {type,data}: 1 enter, 2 leave, 4 gift, 6 gag/ungag, 7 anchor closed.
GET http://localhost/__state/live shows the state."""
import random
from stubserver import route, STATES, load
from mqttpub import publish
import svc_shop
from svc_lexiu import S as P, IMG, stamp, now_ms, num

HOST, LXHOST, UPHOST = 'api.example', 'live.backend.example', 'upload.example'

class Live:
    def __init__(self):
        d = load('live_rooms.json')
        self.rooms = {}
        for r in d['rooms']:
            if r['roomType'] == 0:                              # seeded live rooms went on air 20 minutes before start-up
                r['createTime'] = now_ms() - 20 * 60000
            self.rooms[r['roomId']] = dict(r, overTime=r.get('overTime'), viewers=[], visited=[], gagged=[], sessionStars=0,
                                           roomBackground=IMG + 'room/%s.png' % r['roomId'])
        self.gifts, self.anchorGoods, self.banners, self.hotWords = d['gifts'], d['anchorGoods'], d['banners'], d['hotWords']
        self.giftLog, self.reports, self.codes, self.uploads = [], [], {}, []
        self.seq = 3100

    def to_json(self):
        return {'rooms': list(self.rooms.values()), 'giftLog': self.giftLog, 'reports': self.reports, 'codes': self.codes, 'uploads': self.uploads}

    def live_rooms(self):
        return [r for r in self.rooms.values() if r['roomType'] == 0]

L = STATES['live'] = Live()

class Err(Exception):
    def __init__(self, code, msg):
        Exception.__init__(self, msg)
        self.code, self.msg = code, msg

def ok(data=None):
    return {'code': '0000', 'msg': '成功', 'data': data if data is not None else {}}

def ep(path, host=HOST):
    def deco(fn):
        def run(req):
            try:
                return fn(req)
            except Err as e:
                return {'code': e.code, 'msg': e.msg, 'data': {}}
        route(host, path if host == UPHOST else '/lyxBraodcase' + path)(run)
        return fn
    return deco

def me(req, required=True):
    token = req.get('token')
    if not token:
        if not required:
            return None
        raise Err('0017', '请先登录')
    u = P.by_token(token) or P.by_center(req.get('uCenterId'), token)
    if not u:
        raise Err('0008', '登录已失效,请重新登录')
    return u

def person(uid):
    u = P.users.get(str(uid))
    if not u:
        raise Err('1040', '用户不存在')
    return u

def room_of(req, live=False):
    r = L.rooms.get(str(req.get('roomId')))
    if not r:
        raise Err('1031', '房间不存在')
    if live and r['roomType'] != 0:
        raise Err('1032', '直播已结束')
    return r

def page(items, req, size=10):
    no, size = max(num(req.get('pageNo'), 1), 1), num(req.get('pageSize'), size) or size
    return items[(no - 1) * size:no * size]

def user_info(u, viewer=None):
    return {'userId': u['userId'], 'nickName': u['nickname'], 'iconUrl': u['headImageUrl'], 'sex': u['sex'], 'userLevel': u['rank'],
            'address': u['address'], 'isFocusedByMe': bool(viewer and P.follows_(viewer['userId'], u['userId'])),
            'fansNum': len(P.fans(u['userId'])), 'focusNum': len(P.followed(u['userId'])), 'starsReceived': u['starsReceived'],
            'starsSend': u['starsSend'], 'subject': u['subject'], 'userAuth': '1' if u['auth'] == 'passed' else '0'}

def duration(r):
    secs = ((r['overTime'] or now_ms()) - r['createTime']) // 1000
    return '%02d:%02d:%02d' % (secs // 3600, secs // 60 % 60, secs % 60)

def room_view(r, viewer=None):
    a = P.users[r['anchorId']]
    company = a['company'] or {}
    return {'roomId': r['roomId'], 'anchorId': a['userId'], 'anchorName': a['nickname'], 'anchorIconUrl': a['headImageUrl'],
            'anchorLevel': a['rank'], 'anchorSex': a['sex'], 'anchorLocation': r['anchorLocation'],
            'videoUrl': 'rtmp://live.example/vod/%s' % r['roomId'] if r['roomType'] == 0 else 'http://media.example/mp4/%s.mp4' % r['roomId'],
            'roomTitle': r['roomTitle'], 'roomTopic': r['roomTopic'], 'roomBackground': r['roomBackground'], 'roomBackgroundType': '1',
            'peopleCount': len(r['viewers']), 'createTime': stamp(r['createTime']), 'transactionId': 'T%s' % r['roomId'],
            'capital': r['stars'], 'ledouCount': viewer['ledou'] if viewer else 0, 'liveTime': duration(r), 'roomType': r['roomType'],
            'isFocusedByMe': bool(viewer and P.follows_(viewer['userId'], a['userId'])), 'isCompanyType': 1 if company else 0,
            'companyId': company.get('companyId'), 'companyName': company.get('companyName'),
            'isStop': bool(viewer and viewer['userId'] in r['gagged']), 'isSalesAssociate': bool(r['goods']), 'isGiveGift': True,
            'type': r['type'], 'playTime': r['createTime'], 'overTime': r['overTime'], 'screenType': r['screenType']}

def push(r, kind, data):
    publish('/leyaoxiulive/roomId/%s' % r['roomId'], {'type': kind, 'data': data})

def sorted_rooms():
    return sorted(L.rooms.values(), key=lambda r: (r['roomType'], -len(r['viewers']), -r['createTime']))

# ---------------------------------------------------------------- users

@ep('/user/info')
def user_info_ep(req):
    u = me(req)
    return ok({'userInfo': user_info(person(req.get('queryUserId')) if req.get('queryUserId') else u, u)})

@ep('/user/myLedou')
def my_ledou(req):
    return ok({'ledouCount': me(req)['ledou']})

@ep('/user/follow')
def follow(req):
    u, other = me(req), person(req.get('operateId'))
    if other is u:
        raise Err('1041', '不能关注自己')
    P.set_follow(u['userId'], other['userId'], req.get('isFocus') in (True, 'true', None))
    return ok({'userId': other['userId']})

@ep('/user/report')
def report(req):
    u, other = me(req), person(req.get('reportUserId'))
    L.reports.append({'userId': u['userId'], 'reportUserId': other['userId'], 'reportRoomId': req.get('reportRoomId'), 'time': now_ms()})
    return ok()

@ep('/user/getValidCode')
def valid_code(req):
    mobile = str(req.get('userMobile') or '')
    if len(mobile) != 11 or not mobile.isdigit():
        raise Err('1042', '手机号码格式不正确')
    L.codes[mobile] = '%06d' % random.randint(0, 999999)
    return ok()

@ep('/user/addAnchorCompany')
def live_auth(req):
    u = me(req)
    mobile = str(req.get('mobileNo') or '')
    if not L.codes.get(mobile) or L.codes[mobile] != str(req.get('mobileCode')):
        raise Err('1043', '验证码错误')
    if not req.get('realName') or len(str(req.get('idCard') or '')) not in (15, 18):
        raise Err('1044', '请填写正确的姓名和身份证号')
    del L.codes[mobile]
    u.update(auth='passed', anchor=True, realName=req.get('realName'), idCardPic=req.get('idCardPic'))
    return ok()

@ep('/user/checkAnchorState')
def check_auth(req):
    state = me(req)['auth']
    if state == 'passed':
        return ok()
    raise {'none': Err('0020', '您还未进行主播认证'), 'pending': Err('0021', '主播认证审核中,请耐心等待'),
           'rejected': Err('0022', '主播认证未通过,请重新认证')}.get(state, Err('0023', '您已被禁止直播'))

@ep('/user/userLogout')
def logout(req):
    me(req)
    return ok()

@ep('/user/checkAnchorJurisdiction')
def check_anchor(req):
    return ok({'isOpen': me(req)['anchor']})

@ep('/user/info/reset')
def user_reset(req):
    me(req)
    return ok({'storageRootUrl': 'https://%s/file/upload' % UPHOST})

@ep('/user/searchUserByKeyword')
def search_users(req):
    u, word = me(req), str(req.get('keyWord') or '')
    return ok({'userInfos': [user_info(x, u) for x in page([x for x in P.users.values() if word in x['nickname'] or word == x['userId']], req)]})

@ep('/user/starRank')
def star_rank(req):
    u = me(req)
    anchor = str(req.get('anchorId') or room_of(req)['anchorId'])
    given = {}
    for g in L.giftLog:
        if g['anchorId'] == anchor:
            given[g['userId']] = given.get(g['userId'], 0) + g['stars']
    rank = [dict(user_info(P.users[k], u), starsSend=v) for k, v in sorted(given.items(), key=lambda kv: -kv[1])]
    return ok({'rankList': page(rank, req), 'sumStar': sum(given.values())})

# ---------------------------------------------------------------- rooms

@ep('/square/broadcastLive/list')
def room_list(req):
    u = me(req, False)
    return ok({'roomList': [room_view(r, u) for r in page(sorted_rooms(), req, 8)]})

@ep('/square/broadcastLive/findBanner')
def banners(req):
    return ok({'bannerInfos': L.banners})

@ep('/square/broadcastLive/establish')
def create_room(req):
    u = me(req)
    if not u['anchor'] or u['auth'] != 'passed':
        raise Err('0020', '您还未进行主播认证')
    words = P.check_words(req.get('roomTitle'))
    if words:
        raise Err('0018', '标题含有敏感词:' + ','.join(words))
    for r in L.live_rooms():
        if r['anchorId'] == u['userId']:
            close(r)
    L.seq += 1
    rid = str(L.seq)
    L.rooms[rid] = {'roomId': rid, 'anchorId': u['userId'], 'roomTitle': req.get('roomTitle') or u['nickname'] + '的直播',
                    'roomTopic': req.get('roomTopic') or '', 'anchorLocation': req.get('userLocation') or u['address'], 'roomType': 0,
                    'type': num(req.get('type'), 1), 'screenType': '1', 'createTime': now_ms(), 'overTime': None, 'stars': 0,
                    'goods': {str(g): 0 for g in L.anchorGoods.get(u['userId'], [])}, 'viewers': [], 'visited': [], 'gagged': [],
                    'sessionStars': 0, 'roomBackground': req.get('roomBackground') or IMG + 'room/%s.png' % rid}
    return ok({'roomInfo': room_view(L.rooms[rid], u)})

@ep('/square/broadcastLive/roomInfo')
def room_detail(req):
    return ok({'roomInfo': room_view(room_of(req), me(req, False))})

def close(r):
    r.update(roomType=1, overTime=now_ms())
    count = len(r['visited'])
    r['viewers'] = []
    push(r, '7', {'peopleCount': count})
    return count

@ep('/square/broadcastLive/close')
def finish_room(req):
    u, r = me(req), room_of(req, True)
    if r['anchorId'] != u['userId']:
        raise Err('1033', '只有主播可以关闭直播')
    count = close(r)
    return ok({'personCount': count, 'starCount': r['sessionStars'], 'liveTime': duration(r)})

@ep('/square/broadcastLive/roomUserList')
def room_users(req):
    u, r = me(req), room_of(req)
    return ok({'userInfos': [user_info(P.users[x], u) for x in page(r['viewers'], req)]})

def enter(u, r):
    if u['userId'] != r['anchorId'] and u['userId'] not in r['viewers']:
        r['viewers'].append(u['userId'])
        if u['userId'] not in r['visited']:
            r['visited'].append(u['userId'])
        push(r, '1', {'type': '1', 'peopleCount': len(r['viewers']), 'userInfos': [user_info(u)]})
    return ok({'roomInfo': room_view(r, u)})

def leave(u, r):
    if u['userId'] in r['viewers']:
        r['viewers'].remove(u['userId'])
        push(r, '2', {'type': '0', 'userId': u['userId'], 'nickName': u['nickname'], 'iconUrl': u['headImageUrl'],
                      'userLevel': u['rank'], 'peopleCount': len(r['viewers'])})

@ep('/square/broadcastLive/enter')
def enter_room(req):
    return enter(me(req), room_of(req, True))

@ep('/square/broadcastLive/exit')
def quit_room(req):
    leave(me(req), room_of(req))
    return ok()

@ep('/square/broadcastLive/changeRoom')
def switch_room(req):
    u, cur = me(req), room_of(req)
    rooms = [r for r in L.live_rooms() if r['roomId'] != cur['roomId'] and r['anchorId'] != u['userId']]
    if not rooms:
        raise Err('1032', '暂无其他直播')
    leave(u, cur)
    nxt = next((r for r in sorted(rooms, key=lambda r: r['roomId']) if r['roomId'] > cur['roomId']), min(rooms, key=lambda r: r['roomId']))
    return enter(u, nxt)

@ep('/square/broadcastLive/roomRefresh')
def rooms_by_id(req):
    u = me(req)
    ids = [x.strip() for x in str(req.get('roomIds') or '').split(',')]
    return ok({'roomList': [room_view(L.rooms[i], u) for i in ids if i in L.rooms]})

@ep('/system/heartbeat')
def heartbeat(req):
    u, r = me(req), room_of(req)
    if r['roomType'] == 0 and str(req.get('isAnthor')) != '1' and u['userId'] not in r['viewers']:
        enter(u, r)
    return ok({'capital': r['stars']})

@ep('/square/stopTalking')
def gag(req):
    u, r, target = me(req), room_of(req, True), person(req.get('stopUserId'))
    if r['anchorId'] != u['userId']:
        raise Err('1034', '只有主播可以禁言')
    stop = req.get('isStop') in (True, 'true')
    if stop and target['userId'] not in r['gagged']:
        r['gagged'].append(target['userId'])
    elif not stop and target['userId'] in r['gagged']:
        r['gagged'].remove(target['userId'])
    push(r, '6', {'roomId': r['roomId'], 'msgType': '2' if stop else '3', 'targetUserId': target['userId'],
                  'msgContent': target['nickname'] + ('被主播禁言' if stop else '被解除禁言')})
    return ok()

@ep('/square/queryStopTalking')
def is_gagged(req):
    me(req)
    return ok({'isStop': str(req.get('queryUserId')) in room_of(req)['gagged']})

@ep('/system/sensitiveWords')
def sensitive(req):
    text = req.get('content') or ''
    words = P.check_words(text)
    for w in words:
        text = text.replace(w, '*' * len(w))
    return ok({'isPass': not words, 'content': text, 'sensitiveWords': ','.join(words)})

@ep('/square/enterpriseZone/list')
def company_rooms(req):
    me(req)
    rows = []
    for r in sorted_rooms():
        a = P.users[r['anchorId']]
        if (a['company'] or {}).get('companyId') == str(req.get('companyId')):
            v = room_view(r)
            rows.append({'anchorId': a['userId'], 'anchorNickName': a['nickname'], 'peoples': v['peopleCount'], 'bgUrl': v['roomBackground'],
                         'headIcon': a['headImageUrl'], 'liveDes': r['roomTitle'], 'roomId': r['roomId'], 'roomType': r['roomType'],
                         'shoppingMallUrl': 'https://share.example/shop/%s' % a['company']['companyId'], 'rtmpUrl': v['videoUrl'],
                         'companyGoodsInfos': room_goods(r, True)})
    return ok({'companyLiveInfos': page(rows, req)})

@ep('/square/broadcastLive/searchByKeyword')
def search_rooms(req):
    u, word = me(req, False), str(req.get('keyWord') or '')
    hits = [r for r in sorted_rooms() if word in r['roomTitle'] + r['roomTopic'] + P.users[r['anchorId']]['nickname']]
    return ok({'roomList': [room_view(r, u) for r in page(hits, req)]})

@ep('/square/broadcastLive/hotSearchList')
def hot_words(req):
    return ok({'hotSearchWords': [{'hotTagMsg': w} for w in L.hotWords]})

# ---------------------------------------------------------------- gifts and goods

@ep('/gift/roomGifts')
def gifts(req):
    r = room_of(req)
    return ok({'giftInfos': [dict(g, giftUrl=IMG + 'gift/%s.png' % g['giftId'], roomId=r['roomId']) for g in L.gifts]})

@ep('/gift/give')
def give(req):
    u, r = me(req), room_of(req, True)
    g = next((g for g in L.gifts if g['giftId'] == str(req.get('giftId'))), None)
    if not g:
        raise Err('2002', '礼物不存在')
    count = max(num(req.get('giftCount'), 1), 1)
    cost, anchor = g['price'] * count, P.users[r['anchorId']]
    if u['ledou'] < cost:
        raise Err('2001', '乐豆不足,请充值')
    u['ledou'] -= cost
    u['starsSend'] += cost
    anchor['starsReceived'] += cost
    r['stars'] += cost
    r['sessionStars'] += cost
    L.giftLog.append({'roomId': r['roomId'], 'anchorId': anchor['userId'], 'userId': u['userId'], 'giftId': g['giftId'], 'count': count,
                      'stars': cost, 'transactionId': req.get('transactionId')})
    P.giftNews.append({'receiverId': anchor['userId'], 'nickname': u['nickname'], 'headImageUrl': u['headImageUrl'],
                       'imageURL': IMG + 'gift/%s.png' % g['giftId'], 'number': str(count), 'giftName': g['name'],
                       'curencyTypeName': '乐豆', 'currencyNum': str(cost), 'videoTime': stamp(now_ms()), 'time': now_ms()})
    push(r, '4', {'userId': u['userId'], 'nickName': u['nickname'], 'iconUrl': u['headImageUrl'], 'userLevel': u['rank'],
                  'giftId': g['giftId'], 'giftName': g['name'], 'giftUrl': IMG + 'gift/%s.png' % g['giftId'],
                  'continuityCount': count, 'anchorStarCount': anchor['starsReceived']})
    return ok({'balance': u['ledou']})

def room_goods(r, online_only):
    out = []
    for gid, online in r['goods'].items():
        g = svc_shop.S.goods.get(int(gid))
        if g and (online or not online_only):
            out.append({'goodsId': gid, 'goodsName': g['goodsName'], 'goodsIcon': IMG + g['goodsPic'], 'goodsPrice': g['price'],
                        'unit': g['unit'], 'describe': g['goodsDesc'], 'percentage': '100%', 'isOnline': online})
    return out

@ep('/goods/list')
def goods_list(req):
    u, r = me(req), room_of(req)
    anchor_view = str(req.get('type')) == '0' and u['userId'] == r['anchorId']
    return ok({'roomGooodsInfos': page(room_goods(r, not anchor_view), req)})

@ep('/goods/operation')
def goods_operation(req):
    u, r = me(req), room_of(req, True)
    gid = str(req.get('goodsId'))
    if r['anchorId'] != u['userId'] or gid not in r['goods']:
        raise Err('1035', '无法操作该商品')
    r['goods'][gid] = 1 if num(req.get('isOnline')) == 1 else 0
    return ok({'goodsId': gid, 'isOnline': r['goods'][gid]})

# ---------------------------------------------------------------- lxlibrary's calls and the upload

@ep('/square/followUserLiveList', LXHOST)
def follow_live(req):
    u = me(req)
    rooms = [r for r in L.live_rooms() if P.follows_(u['userId'], r['anchorId'])]
    return ok({'roomList': [room_view(r, u) for r in page(rooms, req)], 'followLiveCount': len(rooms)})

@ep('/square/getLivingInfo', LXHOST)
def living_info(req):
    u = me(req)
    r = next((r for r in L.live_rooms() if r['anchorId'] == str(req.get('queryUserId'))), None)
    if not r:
        raise Err('1032', '该用户未在直播')
    return ok({'roomInfo': room_view(r, u)})

@ep('/file/upload', UPHOST)
def upload(req):
    if 'fileName' not in req.files:
        return {'code': '1050', 'msg': '请选择文件', 'data': {}}
    name = 'live/%d-%s' % (now_ms(), req.files['fileName'][0])
    svc_shop.S.uploads[name] = req.files['fileName'][1]
    L.uploads.append(name)
    return ok({'fileUrl': IMG + name})
