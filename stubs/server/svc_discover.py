"""Discover service of com.alnolin.discover on https://service.example/lyxvideo/live/2.0/app/video/...
(envelope {code,msg,data}, "0" success; token in the body: 1010 unknown, 0030 none or a visitor's
token on a user's own act). Works on the
short-video state of svc_lexiu (same videos, people, likes, follows and comments); banners and the
default channel image come from stubs/data/discover_home.json."""
from stubserver import route, load
import svc_lexiu
from svc_lexiu import S, video_view, comment_view, goods_view, iva_view, num, page

HOST = 'service.example'
BASE = '/lyxvideo/live/2.0/app/video'
HOME = load('discover_home.json')

def ok(data=None):
    return {'code': '0', 'msg': '成功', 'data': data if data is not None else {}}

def fail(code, msg):
    return {'code': code, 'msg': msg, 'data': {}}

def ep(path):
    def deco(fn):
        def run(req):
            token = req.get('token')
            u = S.by_token(token)
            if token and not u and token not in S.visitors:
                return fail('1010', '帐号信息已过期')
            return fn(req, u)                           # reading needs no token; user_only marks the user's own acts
        route(HOST, path)(run)
        return fn
    return deco

def user_only(fn):
    def run(req, u):
        return fn(req, u) if u else fail('0030', '请先登录')
    return run

def video_of(req):
    return svc_lexiu.video_or_none(req.get('videoId'))

def vod(v, u):
    out = video_view(v, u)
    out['userID'] = num(v['userID'])
    out['videoTime'] = svc_lexiu.stamp(v['time'])         # the discover rows show it as text
    return out

def vod_page(req, u, videos):
    part, _ = page(videos, req.get('pageNo'), req.get('pageSize') or 10)
    return [vod(v, u) for v in part]

@ep(BASE + '/getVodChannels')
def channels(req, u):
    return ok({'defaultImageUrl': HOME['defaultImageUrl'],
               'vodChannelInfos': [{'channelId': num(c['channelId']), 'channelName': c['channelName'], 'imageUrl': c['channelUrl']} for c in S.channels]})

@ep(BASE + '/findVodBanner')
def banners(req, u):
    return ok({'vodBannerInfos': HOME['banners']})

@ep(BASE + '/homepage/vodVideoLists')
def video_lists(req, u):
    kind = num(req.get('videoType'))
    vs = S.live_videos() if kind == 0 else [v for v in S.live_videos() if num(v['channelId']) == kind]
    size = num(req.get('pageSize'), 10) or 10
    total = max(1, -(-len(vs) // size))
    group = num(req.get('groupId'))
    if group <= 0:                                      # plain paging
        return ok({'vodVideoLists': vod_page(req, u, vs), 'groupId': 0, 'totalGroup': total, 'updateTime': svc_lexiu.stamp(svc_lexiu.now_ms())})
    group = (group - 1) % total + 1                     # the feed asks for groups round and round
    return ok({'vodVideoLists': [vod(v, u) for v in vs[(group - 1) * size:group * size]], 'groupId': group, 'totalGroup': total,
               'updateTime': svc_lexiu.stamp(svc_lexiu.now_ms())})

@ep(BASE + '/getVideoByTopic/vodVideoLists')
def topic_videos(req, u):
    return ok({'vodVideoLists': vod_page(req, u, [v for v in S.live_videos() if num(v['topicId']) == num(req.get('topicId'))])})

@ep(BASE + '/getVideoDetailInfo')
def detail(req, u):
    v = video_of(req)
    if not v:
        return fail('2001', '视频不存在')
    return ok({'videoInfo': vod(v, u), 'IVAInfoLists': [iva_view(i) for i in S.ivas if i['videoID'] == v['videoID']]})

@ep(BASE + '/getVideoComments')
def comments(req, u):
    v = video_of(req)
    if not v:
        return fail('2001', '视频不存在')
    cs = list(reversed(S.comments_of(v['videoID'])))
    part, _ = page(cs, req.get('pageNo'), req.get('pageSize') or 10)
    return ok({'commentNumber': len(cs), 'videoCommentInfo': [comment_view(c) for c in part]})

@ep(BASE + '/getLikeVideo')
@user_only
def like(req, u):
    v = video_of(req)
    if not v:
        return fail('2001', '视频不存在')
    liked, count = S.toggle_like(u, v['videoID'])
    return ok({'videoId': v['videoID'], 'isLike': liked, 'likeCount': count})

@ep(BASE + '/videoComment')
@user_only
def comment(req, u):
    v = video_of(req)
    if not v or not req.get('comment'):
        return fail('2002', '评论失败')
    if S.check_words(req.get('comment')):
        return fail('2003', '评论含有敏感词')
    S.add_comment(u, v['videoID'], req.get('comment'))
    return ok({'videoId': v['videoID'], 'comentNumber': len(S.comments_of(v['videoID']))})

@ep(BASE + '/videoGoodsLists')
def goods(req, u):
    v = video_of(req)
    part, _ = page(v['goods'] if v else [], req.get('pageNo'), req.get('pageSize') or 10)
    return ok({'goodsInfo': [g for g in (goods_view(x) for x in part) if g]})

@ep(BASE + '/user/follow')
@user_only
def follow(req, u):
    other = S.users.get(str(req.get('byFollowUserId')))
    if not other or other is u:
        return fail('2004', '关注失败')
    S.set_follow(u['userId'], other['userId'], str(req.get('isAttention')) == '1')
    return ok({'byFollowUserId': num(other['userId']), 'isAttention': '1' if S.follows_(u['userId'], other['userId']) else '0'})

@ep(BASE + '/videoRelay')
@user_only
def relay(req, u):
    v = video_of(req)
    if not v:
        return fail('2001', '视频不存在')
    S.relay(u, v['videoID'])
    return ok()

@ep(BASE + '/videoReport')
@user_only
def report(req, u):
    v = video_of(req)
    if not v:
        return fail('2001', '视频不存在')
    S.reports.append({'userID': u['userId'], 'kind': 'videoReport', 'target': str(v['videoID']), 'reportContent': ''})
    return ok()

@ep(BASE + '/lepaiVideoList')
def lepai(req, u):
    return ok({'vodVideoLists': vod_page(req, u, [v for v in S.live_videos() if v['userID'] == str(req.get('userId'))])})

@ep(BASE + '/ForwarVideoList')
def forwards(req, u):
    vs = [S.videos[r['videoID']] for r in reversed(S.relays) if r['userID'] == str(req.get('userId'))]
    return ok({'vodVideoLists': vod_page(req, u, [v for v in vs if not v['deleted']])})

@ep(BASE + '/videoPlayRecord')
def play(req, u):
    v = video_of(req)
    if not v:
        return fail('2001', '视频不存在')
    v['hits'] += 1
    return ok({'videoId': v['videoID'], 'videoHits': v['hits']})

@ep('/lyxuserprop/rest/2.0/userInfo/updateUserInfo')
def update_user(req, u):
    """Takes the shop user's current name and picture into the person of that shop user."""
    p = S.by_center(req.get('centerUserId'), req.get('centerTokenId') or '')
    if not p:
        return fail('1010', '帐号信息已过期')
    shop = svc_lexiu.svc_shop.S.users[int(req.get('centerUserId'))]
    p['nickname'] = shop['userAlias'] or p['nickname']
    if shop['userPic']:
        p['headImageUrl'] = svc_lexiu.IMG + shop['userPic']
    return ok()
