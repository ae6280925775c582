"""Short-video service of com.bratelio.lxlibrary: https://service.example (envelope
{"result":[{code,message}],"data":[...]}, 0000 success, 0003 token gone; token in the Authorization
header), video upload on https://upload.backend.example, MV/so packages on http://downloads.example.
Holds the people shared with the live and discover services (stubs/data/lexiu_*.json): the shop user
10001 is lexiu user 20001 after fused login with the shop's tokenId; every seeded user also has a
fixed token (lexiu_users.json). A private letter sent over HTTP is published to its receiver on
/leyaoxiu/privateLetter/{userId}. GET http://localhost/__state/lexiu shows the state."""
import math, re, time, urllib.parse, uuid
from stubserver import route, STATES, load
from mqttpub import publish
import svc_shop

HOST, UPHOST, DLHOST = 'service.example', 'upload.backend.example', 'downloads.example'
MEDIA = 'http://media.example/mp4/%s.mp4'
IMG = 'http://img.example/pot/show/'

def now_ms():
    return int(time.time() * 1000)

def stamp(ms):
    return time.strftime('%Y-%m-%d %H:%M:%S', time.localtime(ms / 1000))

class Lexiu:
    def __init__(self):
        us, vs, ms = load('lexiu_users.json'), load('lexiu_videos.json'), load('lexiu_misc.json')
        self.users = {u['userId']: u for u in us['users']}
        self.follows = [tuple(f) for f in us['follows']]
        self.letters = us['letters']
        self.news, self.reportTypes, self.sensitive = us['news'], us['reportTypes'], us['sensitiveWords']
        self.channels, self.topics, self.ivas = vs['channels'], vs['topics'], vs['ivas']
        self.liveChannel = vs['liveChannel']  # the feed's live page, first in the channel bar
        self.videos = {v['videoID']: dict(v, deleted=False) for v in vs['videos']}
        self.likes = [tuple(l) for l in vs['likes']]
        self.comments = [dict(c, commentID=i + 1) for i, c in enumerate(vs['comments'])]
        self.hotKeywords, self.advertiments = vs['hotKeywords'], vs['advertiments']
        self.misc = ms
        self.blacks, self.relays, self.visitors, self.reports, self.opinions = [], [], {}, [], []
        self.rewards, self.giftNews, self.heartbeats, self.received = [], [], [], []
        self.seq = 30000

    def next_id(self):
        self.seq += 1
        return self.seq

    def to_json(self):
        return {'users': list(self.users.values()), 'follows': self.follows, 'blacks': self.blacks, 'letters': self.letters,
                'videos': list(self.videos.values()), 'likes': self.likes, 'comments': self.comments, 'relays': self.relays,
                'visitors': self.visitors, 'reports': self.reports, 'opinions': self.opinions, 'rewards': self.rewards,
                'giftNews': self.giftNews, 'heartbeats': self.heartbeats, 'received': self.received}

    # -- people, shared with svc_live and svc_discover
    def by_token(self, token):
        return next((u for u in self.users.values() if token and u['token'] == token), None)

    def by_center(self, cid, token=None):
        """The person of a shop user; with token, only when it is that shop user's current tokenId."""
        try:
            shop = svc_shop.S.users.get(int(cid))
        except (TypeError, ValueError):
            return None
        if not shop or (token is not None and (not shop['tokenId'] or shop['tokenId'] != token)):
            return None
        u = next((u for u in self.users.values() if u['centerUserId'] == str(cid)), None)
        if u is None:
            uid = str(self.next_id())
            u = self.users[uid] = {'userId': uid, 'centerUserId': str(cid), 'token': None, 'nickname': shop['userAlias'],
                                   'headImageUrl': IMG + (shop['userPic'] or 'user/%s.png' % cid), 'sex': str(shop['sex']), 'age': '',
                                   'birthday': shop['birthday'], 'signature': '', 'rank': '1', 'ledou': 0, 'starsReceived': 0,
                                   'starsSend': 0, 'address': '', 'subject': '', 'anchor': False, 'auth': 'none', 'company': None}
        return u

    def follows_(self, a, b):
        return (a, b) in self.follows

    def set_follow(self, a, b, on):
        if on and a != b and (a, b) not in self.follows:
            self.follows.append((a, b))
        elif not on and (a, b) in self.follows:
            self.follows.remove((a, b))

    def fans(self, uid):
        return [a for a, b in self.follows if b == uid]

    def followed(self, uid):
        return [b for a, b in self.follows if a == uid]

    def live_videos(self):
        return sorted((v for v in self.videos.values() if not v['deleted']), key=lambda v: -v['time'])

    def comments_of(self, vid):
        return [c for c in self.comments if c['videoID'] == vid]

    def add_comment(self, u, vid, text, reply_to=None):
        c = {'commentID': self.next_id(), 'videoID': vid, 'userID': u['userId'], 'content': text, 'time': now_ms()}
        if reply_to:
            c['beReplyUserID'] = reply_to
        self.comments.append(c)
        return c

    def toggle_like(self, u, vid):
        key = (vid, u['userId'])
        self.likes.remove(key) if key in self.likes else self.likes.append(key)
        return key in self.likes, len([l for l in self.likes if l[0] == vid])

    def relay(self, u, vid):
        if not any(r['videoID'] == vid and r['userID'] == u['userId'] for r in self.relays):
            self.relays.append({'videoID': vid, 'userID': u['userId'], 'time': now_ms()})

    def check_words(self, text):
        return [w for w in self.sensitive if w in (text or '')]

S = STATES['lexiu'] = Lexiu()

class Gone(Exception):
    pass

def ok(data=None, msg='成功', **extra):
    return dict({'result': [{'code': '0000', 'message': msg}], 'data': data}, **extra)

def fail(code, msg):
    return {'result': [{'code': code, 'message': msg}], 'data': None}

def me(req, required=True):
    u = S.by_token(req.headers.get('Authorization'))
    if required and not u:
        raise Gone()
    return u

def num(v, default=0):
    try:
        return int(float(v))
    except (TypeError, ValueError):
        return default

def page(items, no, size):
    no, size = max(num(no, 1), 1), max(num(size, 10), 1)
    return items[(no - 1) * size:no * size], max(1, math.ceil(len(items) / size))

def params(no, size, items):
    part, count = page(items, no, size)
    return part, [{'page': str(max(num(no, 1), 1)), 'number': str(size), 'countPage': str(count)}]

# ---------------------------------------------------------------- views (one dict for every video/user bean)

def user_view(u, viewer=None):
    vid = viewer['userId'] if viewer else None
    return {'userID': u['userId'], 'userId': u['userId'], 'uId': u['userId'], 'nickname': u['nickname'], 'headImageUrl': u['headImageUrl'],
            'nicknameImg': u['headImageUrl'], 'sex': u['sex'], 'age': u['age'], 'birthday': u['birthday'], 'signature': u['signature'],
            'description': u['signature'], 'rank': u['rank'], 'userRank': u['rank'], 'role': u['rank'],
            'fansCount': len(S.fans(u['userId'])), 'followCount': len(S.followed(u['userId'])),
            'uploadCount': len([v for v in S.live_videos() if v['userID'] == u['userId']]),
            'relayCount': len([r for r in S.relays if r['userID'] == u['userId']]),
            'isFollow': bool(vid and S.follows_(vid, u['userId'])), 'isfollow': bool(vid and S.follows_(vid, u['userId'])),
            'isDefriend': bool(vid and (vid, u['userId']) in S.blacks), 'isCompanyUser': bool(u['company']),
            'isPgcUser': False, 'isVipUser': False, 'number': str(len(S.fans(u['userId']))), 'isHot': '1'}

def iva_view(i):
    return dict(i, ivaUrl1=i['advertUrl'], advertLink='goods:%d' % i['goodsId'], linkMode='1', IVAType=1, unit='', discount=1.0)

def goods_view(gid, online=1):
    g = svc_shop.S.goods.get(gid)
    return g and {'goodsId': str(gid), 'goodsName': g['goodsName'], 'goodsIcon': IMG + g['goodsPic'], 'goodsPrice': g['price'],
                  'unit': g['unit'], 'describe': g['goodsDesc'], 'percentage': '100%', 'isOnline': online}

def video_view(v, viewer=None):
    u = S.users[v['userID']]
    topic = next((t for t in S.topics if t['topicId'] == v['topicId']), {'topicName': ''})
    likes = len([l for l in S.likes if l[0] == v['videoID']])
    liked = bool(viewer and (v['videoID'], viewer['userId']) in S.likes)
    ncom = len(S.comments_of(v['videoID']))
    rewards = sum(r['amounts'] for r in S.rewards if r['videoID'] == v['videoID'])
    goods = [g for g in (goods_view(x) for x in v['goods']) if g]
    out = user_view(u, viewer)
    out.update({'videoID': v['videoID'], 'videoId': str(v['videoID']), 'videoURL': MEDIA % v['videoID'], 'videoUrl': MEDIA % v['videoID'],
                'imageURL': IMG + 'video/%d.png' % v['videoID'], 'coverImgUrl': IMG + 'video/%d.png' % v['videoID'],
                'headImage': u['headImageUrl'], 'videoDescription': v['desc'], 'udescription': v['desc'],
                'videoTime': v['time'], 'topTime': v['time'], 'uploadTime': stamp(v['time']), 'coverImgWidth': 720, 'coverImgHeight': 1280,
                'likeCount': likes, 'isLike': liked, 'commentNumber': ncom, 'commentCount': ncom, 'rewardCount': rewards, 'starCount': rewards,
                'videoPlayNumber': v['hits'], 'videoHits': v['hits'], 'playCount': str(v['hits']), 'videoCollection': False,
                'RecommendValue': str(likes), 'recommendValue': str(likes), 'topicId': num(v['topicId']), 'topicName': topic['topicName'],
                'isSaleGood': bool(goods), 'goodsInfoLists': goods, 'isRewar': False, 'isPass': '1', 'isTranscoded': '1', 'advertList': [],
                'vodIVAInfoLists': [iva_view(i) for i in S.ivas if i['videoID'] == v['videoID']]})
    out['userId'] = num(u['userId'])
    return out

def comment_view(c):
    u = S.users[c['userID']]
    r = S.users.get(c.get('beReplyUserID'))
    return {'commentID': str(c['commentID']), 'commentContent': c['content'], 'commentTime': c['time'], 'userID': u['userId'],
            'nickname': u['nickname'], 'headImageUrl': u['headImageUrl'], 'commentName': u['nickname'], 'commentUserId': u['userId'],
            'beReplyUserID': r and r['userId'], 'beReplynickname': r and r['nickname'], 'isReply': bool(r)}

def user_data(u):
    return {'username': u['centerUserId'] or u['userId'], 'nickname': u['nickname'], 'token': u['token'], 'loginTime': stamp(now_ms()),
            'headImageUrl': u['headImageUrl'], 'rank': u['rank'], 'userId': u['userId'], 'mqttUsername': '', 'mqttPassword': '',
            'shareUrl': 'http://share.example/lyxvideo/Html5/shareUser.html?userID=', 'winningShare': '', 'shakeShare': '',
            'videoShare': 'http://service.example/lyxvideo/Html5/shareVideo.html?videoID='}

# ---------------------------------------------------------------- routing (regex paths, decoded, '//' collapsed)

PATS = []

def ep(pattern, host=HOST):
    def deco(fn):
        PATS.append((host, re.compile(pattern + '$'), fn))
        return fn
    return deco

def dispatch(req):
    path = re.sub('/+', '/', urllib.parse.unquote(req.path))
    for host, rx, fn in PATS:
        m = rx.match(path) if host == req.host else None
        if m:
            try:
                return fn(req, *m.groups())
            except Gone:
                return fail('0003', 'token不存在或已过期')
    return 404, {'error': 'no such endpoint', 'host': req.host, 'path': req.path}

route(HOST, '/', prefix=True)(dispatch)
route(UPHOST, '/', prefix=True)(dispatch)

V, U, SH = '/lyxvideo/rest/1.0/app/video', '/lyxuserprop/rest/1.0/user', '/lyxshake/rest/1.0'

# ---------------------------------------------------------------- login

@ep(U + '/touristRegisterOrLogin')
def tourist(req):
    token = next((t for t, mac in S.visitors.items() if mac == req.get('mac')), None) or 'visitor-' + uuid.uuid4().hex[:12]
    S.visitors[token] = req.get('mac', '')
    uid = 'v' + token[-6:]
    return ok([{'userId': uid, 'token': token, 'nickname': '游客', 'username': uid}], accessToken=token, userId=uid)

@ep(U + '/fusionLogin')
def fusion_login(req):
    u = S.by_center(req.get('centerUserId'), req.get('centerTokenId') or '')
    if not u:
        return fail('0101', '用户中心认证失败')
    u['token'] = 'lx-' + uuid.uuid4().hex
    return ok([user_data(u)])

@ep('/lyxvideo/rest/1.0/app/user/characterCheck')
def character_check(req):
    words = S.check_words(req.get('str') or req.get('comment'))
    return fail('9911', '存在敏感词汇:' + ','.join(words)) if words else ok(None)

# ---------------------------------------------------------------- channels, feeds, topics, search

@ep(V + '/getChannelList')
def channels(req):
    return ok([S.liveChannel] + [dict(c, number=c['channelId']) for c in S.channels])

def channel_videos(name):
    c = next((c for c in S.channels if c['channelName'] == name or c['channelId'] == name), None)
    vs = S.live_videos()
    if c and c['channelId'] != '1':
        return c, [v for v in vs if v['channelId'] == c['channelId']]
    return c, sorted(vs, key=lambda v: -v['hits'])

@ep(V + '/关注/homepage')
def follow_feed(req):
    u = me(req)
    vs = [v for v in S.live_videos() if v['userID'] in S.followed(u['userId'])]
    part, par = params(req.get('page'), req.get('number', 10), vs)
    return ok([{'videoList': [video_view(v, u) for v in part] or None}, {'parameters': par}])

@ep(V + '/([^/]+)/homepage')
def homepage(req, name):
    u = me(req, False)
    c, vs = channel_videos(name)
    part, par = params(req.get('page'), req.get('number', 10), vs)
    topics = [t for t in S.topics if c and t['channelId'] == c['channelId']]
    par[0]['leaderboardName'] = (c or {}).get('leaderboardName')  # the header's ranking row shows it
    return ok([{'advertiment': S.advertiments}, {'topic': [dict(t, number='0') for t in topics]},
               {'videoList': [video_view(v, u) for v in part]}, {'parameter': par}])

@ep(V + '/(\\d+)/getVideoCollection')
def collection(req, vid):
    u, v = me(req, False), S.videos.get(num(vid))
    vs = [x for x in S.live_videos() if v and x['userID'] == v['userID']]
    part, par = params(req.get('page'), req.get('number', 10), vs)
    return ok([{'videoList': [video_view(x, u) for x in part], 'parameters': par}])

@ep('/lyxvideo/rest/1.0/app/user/getLeyaostar')
def stars(req):
    return ok([user_view(u) for u in sorted(S.users.values(), key=lambda u: -len(S.fans(u['userId'])))])

@ep(V + '/getTopicMore/([^/]+)')
def topic_more(req, name):
    c, _ = channel_videos(name)
    return ok([dict(t, number=str(len([v for v in S.live_videos() if v['topicId'] == t['topicId']])))
               for t in S.topics if not c or c['channelId'] in ('1', t['channelId'])])

@ep(V + '/getVideoByTopic/(\\w+)/(\\w+)/(hot|new)')
def topic_videos(req, channel, topic, order):
    u = me(req, False)
    vs = [v for v in S.live_videos() if v['topicId'] == topic]
    if order == 'hot':
        vs.sort(key=lambda v: -v['hits'])
    part, par = params(req.get('page'), req.get('number', 10), vs)
    return ok([{'parameter': par}, {'videoList': [video_view(v, u) for v in part]}])

@ep(V + '/getChannelOrTopic/([^/]+)')
def channel_or_topic(req, name):
    c, _ = channel_videos(name)
    return ok([{'channelList': S.channels}, {'TopicList': [{'topicName': t['topicName']} for t in S.topics if c and t['channelId'] == c['channelId']]}])

@ep(V + '/getHotKeyword')
def hot_keywords(req):
    return ok([{'keyName': k} for k in S.hotKeywords])

def search_users(word, viewer):
    return [user_view(u, viewer) for u in S.users.values() if word in u['nickname'] or word == u['userId']]

@ep(V + '/getKeyword/([^/]+)')
def search(req, word):
    u = me(req, False)
    vs = [v for v in S.live_videos() if word in v['desc'] or word in S.users[v['userID']]['nickname']
          or any(t['topicId'] == v['topicId'] and word in t['topicName'] for t in S.topics)
          or any(c['channelId'] == v['channelId'] and word in c['channelName'] for c in S.channels)]
    part, par = params(req.get('page'), req.get('number', 10), vs)
    users = search_users(word, u)
    return ok([{'listUser': users[:3]}, {'userList': users}, {'topicList': [dict(t, number='0') for t in S.topics if word in t['topicName']]},
               {'parameter': par}, {'videoList': [video_view(v, u) for v in part]}])

@ep(V + '/getKeywordUser/([^/]+)')
def search_user(req, word):
    part, par = params(req.get('page'), req.get('number', 10), search_users(word, me(req, False)))
    return ok([{'listUser': part, 'userList': part}, {'parameter': par}])

# ---------------------------------------------------------------- video detail, comments, likes, rewards

def video_or_none(vid):
    v = S.videos.get(num(vid))
    return v if v and not v['deleted'] else None

@ep('/lyxvideo/rest/2.0/app/video/(\\d+)/videoDetails')
def video_details(req, vid):
    u, v = me(req, False), video_or_none(vid)
    if not v:
        return fail('0201', '视频不存在')
    v['hits'] += 1
    cs, par = params(req.get('page'), req.get('number', 10), list(reversed(S.comments_of(v['videoID']))))
    # one element a part, read by position: 0 video, 1 comments, 2 paging, 3 adverts, 4 iva (LeXiuVideoDetailActivity, VideoDetailPresenter)
    # the adverts are the video's goods (orderValue descending keeps their order); times are text there
    goods = [g for g in (goods_view(x) for x in v['goods']) if g]
    ads = [{'goodsId': g['goodsId'], 'title': g['goodsName'], 'price': str(g['goodsPrice']), 'advertUrl': g['goodsIcon'], 'describe': g['describe'],
            'content': g['describe'], 'orderValue': str(len(goods) - n), 'linkMode': '1', 'isIVA': False} for n, g in enumerate(goods)]
    return ok([{'videoList': [dict(video_view(v, u), videoTime=stamp(v['time']))]}, {'commentList': [comment_view(c) for c in cs]}, {'parameter': par},
               {'advertList': ads}, {'ivaList': [dict(iva_view(i), ivaVideoTime='00:%02d:%02d' % divmod(i['ivaVideoTime'], 60))
                                                 for i in S.ivas if i['videoID'] == v['videoID']]}])

@ep(V + '/commentVideo')
def comment_video(req):
    u, v = me(req), video_or_none(req.get('videoId'))
    if not v or not req.get('comment'):
        return fail('0202', '评论失败')
    S.add_comment(u, v['videoID'], req.get('comment'))
    return ok([])

@ep('/lyxvideo/rest/1.0/app/videoTwo/replyComment')
def reply_comment(req):
    u, v = me(req), video_or_none(req.get('videoId'))
    if not v or not req.get('comment'):
        return fail('0202', '回复失败')
    S.add_comment(u, v['videoID'], req.get('comment'), req.get('userId'))
    return ok([])

@ep('/lyxvideo/rest/1.0/app/videoTwo/(\\d+)/deleteComment')
def delete_comment(req, cid):
    u = me(req)
    c = next((c for c in S.comments if c['commentID'] == num(cid)), None)
    if not c or u['userId'] not in (c['userID'], S.videos[c['videoID']]['userID']):
        return fail('0203', '无权删除该评论')
    S.comments.remove(c)
    return ok([])

@ep(V + '/getLikeVideo')
def like_video(req):
    u, v = me(req), video_or_none(req.get('videoId'))
    if not v:
        return fail('0201', '视频不存在')
    liked, count = S.toggle_like(u, v['videoID'])
    cs = [comment_view(c) for c in reversed(S.comments_of(v['videoID']))][:10]
    return ok([{'isLike': liked, 'likeCount': count, 'commentList': cs, 'parameter': []}])

@ep(V + '/getBalance/(\\w+)')
def balance(req, vid):
    u = me(req)
    given = sum(r['amounts'] for r in S.rewards if r['userID'] == u['userId'] and r['videoID'] == num(vid))
    return ok([{'headImageUrl': u['headImageUrl'], 'number': given, 'leDouCount': u['ledou']}])

@ep(V + '/getVideoRelay')
def relay(req):
    u, v = me(req), video_or_none(req.get('videoId'))
    if not v:
        return fail('0201', '视频不存在')
    S.relay(u, v['videoID'])
    return ok([])

@ep('/lyxvideo/rest/1.0/app/videoTwo/deletedVideo')
def delete_video(req):
    u, v = me(req), S.videos.get(num(req.get('videoId')))
    if v and v['userID'] == u['userId']:
        v['deleted'] = True
        return ok([])
    r = next((r for r in S.relays if v and r['videoID'] == v['videoID'] and r['userID'] == u['userId']), None)
    if not r:
        return fail('0204', '只能删除自己的视频')
    S.relays.remove(r)
    return ok([])

@ep(V + '/getReporType')
def report_types(req):
    return ok(S.reportTypes)

@ep('/lyxvideo/rest/1.0/app/(user|videoTwo|video)/(\\w+)/(userReport|commentReport|videoReport)')
def report(req, _, target, kind):
    u = me(req)
    if not any(t['reportTypeID'] == str(req.get('reportContent')) for t in S.reportTypes):
        return fail('0205', '请选择举报类型')
    S.reports.append({'userID': u['userId'], 'kind': kind, 'target': target, 'reportContent': str(req.get('reportContent'))})
    return ok([])

# ---------------------------------------------------------------- rankings and recommendations

@ep(V + '/getRankingList')
def ranking(req):
    days = 7 if req.get('rankingName') == '周排行' else 1
    vs = sorted(S.live_videos(), key=lambda v: -len([l for l in S.likes if l[0] == v['videoID']]))
    content = [dict(video_view(v), sort=str(i + 1), number=i + 1, likeCount=str(video_view(v)['likeCount'])) for i, v in enumerate(vs)]
    return ok([{'content': page(content, req.get('page'), 10 * days)[0]}])

def users_ranking(req, key):
    us = sorted(S.users.values(), key=key)
    rows = []
    for i, u in enumerate(us):
        vs = [v for v in S.live_videos() if v['userID'] == u['userId']]
        row = dict(user_view(u, me(req, False)), ranking=str(i + 1), statistic=-key(u), likeCount=str(len([l for l in S.likes if l[0] in {v['videoID'] for v in vs}])), fansCount=str(len(S.fans(u['userId']))))
        if vs:
            row.update(videoID=str(vs[0]['videoID']), videoUrl=MEDIA % vs[0]['videoID'], coverImgUrl=IMG + 'video/%d.png' % vs[0]['videoID'],
                       playCount=str(vs[0]['hits']), coverImgWidth='720', coverImgHeight='1280')
        rows.append(row)
    part, count = page(rows, req.get('page'), 10)
    return ok([{'userList': part}, {'page': [{'countPage': count}]}, {'advertimentList': S.advertiments}])

@ep('/lyxvideo/rest/1.0/app/videoTwo/getReBoRankingList')
def relay_ranking(req):
    return users_ranking(req, lambda u: -len([r for r in S.relays if S.videos[r['videoID']]['userID'] == u['userId']]))

@ep('/lyxvideo/rest/1.0/app/videoTwo/getRenQiRankingList')
def fans_ranking(req):
    return users_ranking(req, lambda u: -len(S.fans(u['userId'])))

@ep('/lyxvideo/rest/1.0/app/user/getRecommended')
def recommended(req):
    u = me(req, False)
    return ok([dict(user_view(x), selected=False) for x in S.users.values()
               if not u or (x['userId'] != u['userId'] and not S.follows_(u['userId'], x['userId']))])

# ---------------------------------------------------------------- follows, fans, blacklist, profile

@ep(SH + '/home/setFollowUser')
def set_follow(req):
    u = me(req)
    other = S.users.get(str(req.get('followUserID')))
    if not other or other['userId'] == u['userId']:
        return fail('0208', '关注失败')
    S.set_follow(u['userId'], other['userId'], num(req.get('status')) == 1)   # 1 follows, 0 unfollows (every caller)
    return ok([{'result': True, 'uid': other['userId']}])

@ep('/lyxuserprop/rest/1.1/asset/giftGiving')
def gift_giving(req):
    """The reward ("投摇", VideoOperateBiz.postVideoAward): paid from the giver's 乐豆."""
    u, v, n = me(req), video_or_none(req.get('videoId')), num(req.get('amounts'))
    if not v or n <= 0:
        return fail('0206', '打赏失败')
    if u['ledou'] < n:
        return fail('0207', '乐豆不足')
    u['ledou'] -= n
    S.users[v['userID']]['starsReceived'] += n
    S.rewards.append({'userID': u['userId'], 'videoID': v['videoID'], 'amounts': n, 'time': now_ms()})
    return ok([{'result': True}])

@ep(SH + '/home/setFollowUserList')
def set_follow_list(req):
    u = me(req)
    who = str(req.get('userId') or u['userId'])  # the follower the app names
    for uid in re.findall(r'\d+', str(req.get('followUserIDList', ''))):
        if uid in S.users:
            S.set_follow(who, uid, True)
    return ok([])

def follow_list(req, ids):
    viewer = me(req, False)
    rows = [dict(user_view(S.users[i], viewer), age=num(S.users[i]['age'])) for i in ids if i in S.users]
    part, count = page(rows, req.get('pageindex'), 10)
    return ok(part + [{'countPage': str(count)}])  # the app drops this trailing paging row

@ep('/lyxshake/rest/1.1/home/getFollowList')
def follow_list_ep(req):
    return follow_list(req, S.followed(str(req.get('userId') or me(req)['userId'])))

@ep('/lyxshake/rest/1.1/home/getFansList')
def fans_list_ep(req):
    return follow_list(req, S.fans(str(req.get('userId') or me(req)['userId'])))

def my_videos(req, relays):
    viewer = me(req, False)
    uid = str(req.get('userId') or me(req)['userId'])
    vs = [S.videos[r['videoID']] for r in reversed(S.relays) if r['userID'] == uid] if relays else \
        [v for v in S.live_videos() if v['userID'] == uid]
    return ok(page([video_view(v, viewer) for v in vs if not v['deleted']], req.get('pageindex'), 10)[0])

@ep('/lyxshake/rest/2.0/home/getUploadList')
def upload_list(req):
    return my_videos(req, False)

@ep('/lyxshake/rest/2.0/home/getRelayList')
def relay_list(req):
    return my_videos(req, True)

@ep('/lyxuserprop/rest/1.0/user/information/?')
def my_info(req):
    u = me(req)
    return ok([user_view(u, u)])

@ep('/lyxuserprop/rest/1.0/user/otherInfo/(\\w+)')
def other_info(req, uid):
    u = S.users.get(uid)
    return ok([user_view(u, me(req, False))]) if u else fail('0209', '用户不存在')

@ep(SH + '/home/homestat')
def homestat(req):
    u = me(req)
    x = user_view(S.users.get(str(req.get('userId'))) or u)
    return ok([{k: x[k] for k in ('uploadCount', 'relayCount', 'fansCount', 'followCount')}])

def black(req, on):
    u, other = me(req), S.users.get(str(req.get('followUserID')))
    if not other or other is u:
        return fail('0210', '操作失败')
    key = (u['userId'], other['userId'])
    if on and key not in S.blacks:
        S.blacks.append(key)
        S.set_follow(u['userId'], other['userId'], False)
    elif not on and key in S.blacks:
        S.blacks.remove(key)
    return ok([{'result': True, 'uid': other['userId']}])

@ep(SH + '/my/joinBlackByUser')
def join_black(req):
    return black(req, True)

@ep(SH + '/my/removeBlackByUser')
def remove_black(req):
    return black(req, False)

@ep(U + '/modifyInfo')
def modify_info(req):
    u = me(req)
    for key in ('sex', 'nickname', 'birthday', 'signature'):
        if req.get(key) is not None:
            u[key] = req.get(key)
    if 'image' in req.files:
        name = 'lexiu/%s-%d.jpg' % (u['userId'], now_ms())
        svc_shop.S.uploads[name] = req.files['image'][1]
        u['headImageUrl'] = IMG + name
    return ok([user_data(u)], '修改成功')

# ---------------------------------------------------------------- private letters and messages

@ep(SH + '/home/privateLetter')
def letters(req):
    u, other = me(req), str(req.get('otherUserID'))
    conv = [l for l in S.letters if {l['senderID'], l['receiverID']} == {u['userId'], other}]
    size, no = 10, max(num(req.get('page'), 1), 1)
    part = conv[max(0, len(conv) - no * size):len(conv) - (no - 1) * size]   # page 1 = newest, oldest first
    return ok([{'comtent': [letter_view(l, u) for l in part], 'page': [{'countPage': max(1, math.ceil(len(conv) / size))}]}])

def letter_view(l, viewer):
    s = S.users[l['senderID']]
    return {'content': l['content'], 'headImg': s['headImageUrl'], 'sendTime': stamp(l['time']), 'isSender': l['senderID'] == viewer['userId'],
            'senderID': s['userId'], 'nickname': s['nickname']}

@ep(SH + '/home/sendPrivateLetter')
def send_letter(req):
    u, other = me(req), S.users.get(str(req.get('userId')))
    if not other or not req.get('content'):
        return fail('0211', '发送失败')
    if (other['userId'], u['userId']) in S.blacks:
        return fail('0212', '对方已将你拉黑')
    l = {'senderID': u['userId'], 'receiverID': other['userId'], 'content': req.get('content'), 'time': now_ms()}
    S.letters.append(l)
    publish('/leyaoxiu/privateLetter/' + other['userId'], letter_view(l, other))
    return ok([letter_view(l, u)], '发送成功')

@ep(SH + '/home/getPrivateLetter')
def conversations(req):
    u, last = me(req), {}
    for l in S.letters:
        if u['userId'] in (l['senderID'], l['receiverID']):
            last[l['receiverID'] if l['senderID'] == u['userId'] else l['senderID']] = l
    out = []
    for other, l in sorted(last.items(), key=lambda kv: -kv[1]['time']):
        o = S.users[other]
        out.append({'senderId': other, 'nickname': o['nickname'], 'sendUserheadImg': o['headImageUrl'], 'rank': o['rank'],
                    'content': l['content'], 'createTime': stamp(l['time'])})
    return ok(out)

def mine(req, rows):
    part, _ = page(sorted(rows, key=lambda r: r['_t'], reverse=True), req.get('page'), req.get('number', 10))
    return ok([{k: v for k, v in r.items() if k != '_t'} for r in part])

def my_video_ids(u):
    return {v['videoID']: v for v in S.videos.values() if v['userID'] == u['userId']}

@ep('/lyxvideo/rest/1.0/app/user/message/likeList')
def like_news(req):
    u = me(req)
    vs = my_video_ids(u)
    return mine(req, [{'nickName': S.users[w]['nickname'], 'headPicUrl': S.users[w]['headImageUrl'], 'content': '赞了你的视频',
                       'videoImgUrl': IMG + 'video/%d.png' % v, 'sendTime': '', '_t': 0} for v, w in S.likes if v in vs and w != u['userId']])

@ep('/lyxvideo/rest/1.0/app/user/message/commentList')
def comment_news(req):
    u = me(req)
    vs = my_video_ids(u)
    return mine(req, [{'nickName': S.users[c['userID']]['nickname'], 'headPicUrl': S.users[c['userID']]['headImageUrl'], 'content': c['content'],
                       'videoImgUrl': IMG + 'video/%d.png' % c['videoID'], 'sendTime': stamp(c['time']), '_t': c['time']}
                      for c in S.comments if c['videoID'] in vs and c['userID'] != u['userId']])

@ep('/lyxvideo/rest/1.0/app/user/getRewardNews')
def reward_news(req):
    u = me(req)
    vs = my_video_ids(u)
    return mine(req, [{'nickname': S.users[r['userID']]['nickname'], 'headImageUrl': S.users[r['userID']]['headImageUrl'],
                       'imageURL': IMG + 'video/%d.png' % r['videoID'], 'reward': str(r['amounts']), 'videoTime': stamp(r['time']), '_t': r['time']}
                      for r in S.rewards if r['videoID'] in vs])

@ep('/lyxvideo/rest/1.0/app/user/getGiftNews')
def gift_news(req):
    u = me(req)
    return mine(req, [dict(g, _t=g['time']) for g in S.giftNews if g['receiverId'] == u['userId']])

@ep(SH + '/user/message/systemNotificationList')
def news(req):
    return ok(S.news)

# ---------------------------------------------------------------- assets, tasks, misc

@ep('/lyxuserprop/rest/1.0/asset/userAsset')
def user_asset(req):
    u = me(req)
    return ok([{'creditValue': u['rank'], 'starCount': str(u['starsReceived']), 'ledouCount': str(u['ledou'])}])

@ep('/lyxuserprop/rest/1.0/asset/exchargeGiftList')
def exchanges(req):
    return ok(S.misc['exchanges'])

@ep('/lyxuserprop/rest/1.1/asset/flow')
def flow(req):
    u = me(req)
    rows = [{'propName': '乐豆', 'propNum': str(r['amounts']), 'sign': '-', 'titil': '打赏视频', 'createTime': stamp(r['time'])}
            for r in S.rewards if r['userID'] == u['userId']]
    rows += [{'propName': '乐豆', 'propNum': t['prop1number'], 'sign': '+', 'titil': t['actionName'], 'createTime': ''}
             for t in S.misc['dailyTasks'] + S.misc['achievements'] if (u['userId'], t['manageTaskId']) in S.received]
    return ok([{'content': page(rows, req.get('page'), 10)[0]}])

def tasks(req, key):
    u = me(req)
    rows = [dict(t, isReceive=(u['userId'], t['manageTaskId']) in S.received, position=i) for i, t in enumerate(S.misc[key])]
    return ok(sorted(rows, key=lambda t: t['isReceive']))

@ep(SH + '/task/dailyListProgress')
def daily(req):
    return tasks(req, 'dailyTasks')

@ep(SH + '/task/achievementProgress')
def achievements(req):
    return tasks(req, 'achievements')

@ep(SH + '/task/receiveReward')
def receive_reward(req):
    u = me(req)
    t = next((t for t in S.misc['dailyTasks'] + S.misc['achievements'] if t['manageTaskId'] == num(req.get('manageTaskId'))), None)
    if not t or not t['isFinish']:
        return fail('0213', '任务未完成')
    if (u['userId'], t['manageTaskId']) in S.received:
        return fail('0214', '奖励已领取')
    S.received.append((u['userId'], t['manageTaskId']))
    u['ledou'] += num(t['prop1number'])
    return ok([])

@ep(SH + '/sys/activeRaiders')
def strategies(req):
    key = req.get('queryKey') or ''
    return ok([s for s in S.misc['strategies'] if key in s['title'] + s['udescription']])

@ep(V + '/getCommonProblem')
def common_problems(req):
    return ok(S.misc['commonProblems'])

@ep(V + '/setOpinion')
def opinion(req):
    if not req.get('opinion'):
        return fail('0215', '请填写意见')
    S.opinions.append({'opinion': req.get('opinion'), 'contact': req.get('contact'), 'userId': (me(req, False) or {}).get('userId')})
    return ok([])

@ep('/leyaoxiu/rest/1.0/mtqqHeartbeat/userInfoStatistics')
def heartbeat(req):
    S.heartbeats.append({k: req.get(k) for k in ('userId', 'operatorId', 'appTpye', 'qhState', 'mobileSystem')})
    return ok([])

# ---------------------------------------------------------------- publish a video, packages

@ep('/lyxuploadvideo/rest/1.0/app/uploadvideo/uploadvidefile', UPHOST)
def upload_video(req):
    u = me(req)
    if 'mp4' not in req.files:
        return fail('0216', '请选择视频文件')
    c = next((c for c in S.channels if c['channelName'] == req.get('channelName')), S.channels[0])
    t = next((t for t in S.topics if t['topicName'] == req.get('topicName')), None)
    vid = S.next_id()
    S.videos[vid] = {'videoID': vid, 'userID': u['userId'], 'channelId': c['channelId'], 'topicId': t['topicId'] if t else '',
                     'desc': req.get('videoDesc', ''), 'time': now_ms(), 'hits': 0, 'goods': [], 'deleted': False,
                     'size': len(req.files['mp4'][1])}
    return ok([{'videoID': vid}], '上传成功')

def map_body(req):
    """The download services post a Java Map's toString ({a=b, c=d}) or JSON."""
    if req.json:
        return req.json
    return dict(kv.split('=', 1) for kv in req.raw.decode('utf-8').strip('{}').split(', ') if '=' in kv)

@route(DLHOST, '/lyxvideo/rest/1.0/app/videoTwo/mvPackageUrl')
def package_url(req):
    name = map_body(req).get('fileName')
    if name not in ('libutility.so', 'mvpackage.zip'):
        return fail('0217', '没有该文件')
    return ok([{'packageUrl': 'http://%s/lexiu/pkg/%s' % (DLHOST, name)}])

def zip_of(files):
    import io, zipfile
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, 'w') as z:
        for name, data in files.items():
            z.writestr(name, data)
    return buf.getvalue()

@route(DLHOST, '/lexiu/pkg/', prefix=True)
def package(req):
    name = req.path.rsplit('/', 1)[-1]
    if name == 'libutility.so':
        return 200, b'\x7fELF stub utility library\n', 'application/octet-stream'
    if name == 'mvpackage.zip':
        # each theme folder as the editor reads it (ThemeHelper): <folder>/config.json
        configs = {'Empty': 'Empty/config.json', 'Common': 'Common/theme.json', 'FilterAssets': 'FilterAssets/Empty/config.json',
                   'MusicVideoAssets': 'MusicVideoAssets/default/config.json'}
        kinds = {'Empty': '"isMV": true', 'Common': '"isFilter": false', 'FilterAssets': '"isFilter": true', 'MusicVideoAssets': '"isMV": true'}
        themes = {t + '.zip': zip_of({p: '{"themeName": "%s", %s}' % (p.split('/')[-2], kinds[t])}) for t, p in configs.items()}
        return 200, zip_of(themes), 'application/zip'
    return 404, 'no such file'
