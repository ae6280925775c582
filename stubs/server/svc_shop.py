"""The shop's server (com.melnoro.leyaogo http/api): https://appapi.shop.example/rest/v1 and
https://api.shop.example/rest/v1 (every path answers on both), images on http://img.example/pot/show/,
the app update on http://downloads.example/pot/down/. Answers the envelope
{success, errorCode, errorMsg, returnValue}; returnValue is JSON the app parses into its callback's type.
State is in memory, seeded from stubs/data/shop_*.json; GET http://localhost/__state/shop shows it
(issued SMS codes under "codes"). Test hook: GET http://localhost/__shop/ship?orderId=N ships a paid order."""
import hashlib, json, random, struct, time, uuid, zlib
from stubserver import route, STATES, load

HOSTS = ('appapi.shop.example', 'api.shop.example')
BASE = '/rest/v1'

def ep(path):
    def deco(fn):
        for h in HOSTS:
            route(h, BASE + path)(fn)
        return fn
    return deco

def ok(value=None):
    return {'success': True, 'errorCode': 0, 'errorMsg': '', 'returnValue': value}

def fail(code, msg, value=None):
    return {'success': False, 'errorCode': code, 'errorMsg': msg, 'returnValue': value}

NOT_LOGGED = (10001, '请先登录')

def num(req, key, default=0):
    v = req.get(key)
    try:
        return int(float(v)) if v is not None else default
    except (TypeError, ValueError):
        return default

def money(req, key, default=0.0):
    v = req.get(key)
    try:
        return float(v) if v is not None else default
    except (TypeError, ValueError):
        return default

def idlist(v):
    if v in (None, ''):
        return []
    return [int(float(x)) for x in str(v).split(',') if x.strip() != '']

def r2(x):
    return round(x + 1e-9, 2)

def now_ms():
    return int(time.time() * 1000)

def page(items, req):
    no, size = num(req, 'pageNo'), num(req, 'pageSize')
    if no <= 0 or size <= 0:
        return items
    return items[(no - 1) * size:no * size]

class Shop:
    def __init__(self):
        cat, acc, misc = load('shop_catalog.json'), load('shop_account.json'), load('shop_misc.json')
        self.cities, self.suppliers, self.categories = cat['cities'], cat['suppliers'], cat['categories']
        self.goods = {g['goodsId']: g for g in cat['goods']}
        self.activities = {a['activityId']: a for a in cat['activities']}
        self.grouponActs = {a['activityId']: a for a in cat['groupons']}
        self.coupons = {c['couponsId']: c for c in acc['coupons']}
        self.rechargeCards = acc['rechargeCards']
        self.saleCards = {c['cardId']: c for c in acc['saleCards']}
        self.rechargeGoods = {g['goodsId']: g for g in acc['rechargeGoods']}
        self.misc = misc
        self.users = {u['userId']: dict(u, tokenId=None) for u in acc['users']}
        self.addresses = [dict(a) for a in acc['addresses']]
        self.stock = {}
        for g in self.goods.values():
            for s in g['sku'] or [{'goodsSkuId': 0, 'stockNumber': g['stockNumber']}]:
                self.stock[(g['goodsId'], s['goodsSkuId'])] = s['stockNumber']
        self.codes, self.orders, self.favourites = {}, {}, []
        self.carts = {int(k): v for k, v in acc['carts'].items()}
        self.myCoupons, self.myCards, self.funds, self.backOrders = [], [], [], []
        self.reviews, self.feedback, self.uploads, self.pushes = [], [], {}, []
        self.groupons, self.supplierUsers, self.doorPickings, self.payVerified = [], [], [], set()
        self.seq = 100

    def next_id(self):
        self.seq += 1
        return self.seq

    def to_json(self):
        return {'users': list(self.users.values()), 'codes': self.codes, 'stock': {'%d-%d' % k: v for k, v in self.stock.items()},
                'carts': {str(k): v for k, v in self.carts.items()}, 'orders': list(self.orders.values()),
                'addresses': self.addresses, 'favourites': self.favourites, 'myCoupons': self.myCoupons,
                'myCards': self.myCards, 'funds': self.funds, 'backOrders': self.backOrders, 'reviews': self.reviews,
                'feedback': self.feedback, 'uploads': sorted(self.uploads), 'pushes': self.pushes,
                'groupons': self.groupons, 'supplierUsers': self.supplierUsers, 'doorPickings': self.doorPickings}

    # -- lookups
    def user(self, req, key='userId'):
        return self.users.get(num(req, key))

    def by_mobile(self, mobile):
        return next((u for u in self.users.values() if u['userMobile'] == mobile), None)

    def token_ok(self, req):
        u = self.user(req, 'optUserId') or self.user(req)
        return u if u and u['tokenId'] and u['tokenId'] == req.get('tokenId') else None

    def supplier(self, sid):
        return next((s for s in self.suppliers if s['supplierId'] == sid), self.suppliers[0])

    def supplier_of_shop(self, shop_id):
        return next((s for s in self.suppliers if s['shopId'] == shop_id), self.suppliers[0])

    def sku(self, g, sku_id):
        return next((s for s in g['sku'] if s['goodsSkuId'] == sku_id), None)

    def unit_price(self, g, sku_id):
        s = self.sku(g, sku_id)
        return s['price'] if s else g['price']

    def stock_of(self, gid, sku_id):
        return self.stock.get((gid, sku_id), 0)

    def take_code(self, mobile, code):
        if code and self.codes.get(mobile) == str(code):
            del self.codes[mobile]
            return True
        return False

    def fund(self, u, btype, income, cost, note):
        self.funds.append({'userId': u['userId'], 'businessType': btype, 'incomeAmount': r2(income), 'costAmount': r2(cost),
                           'createTime': now_ms(), 'balance': r2(u['balance']), 'note': note})

S = STATES['shop'] = Shop()

# ---------------------------------------------------------------- views

def sku_view(g, s):
    return {'goodsSkuId': s['goodsSkuId'], 'goodsId': g['goodsId'], 'goodsSkuName': s['itemVals'], 'goodsSkuFullName': g['goodsName'] + ' ' + s['itemVals'],
            'itemIds': s['itemIds'], 'itemVals': s['itemVals'], 'price': s['price'], 'mPrice': s['mPrice'],
            'stockNumber': S.stock_of(g['goodsId'], s['goodsSkuId']), 'statusCode': 0, 'deleteFlag': 0,
            'stockStatus': 0 if S.stock_of(g['goodsId'], s['goodsSkuId']) > 0 else 1}

def skumap_view(g, items_as_string=False):
    out = []
    for m in g['skuMap']:
        items = [{'itemId': i['itemId'], 'itemName': i['itemName'], 'selected': False} for i in m['items']]
        out.append({'goodsSkuMapId': m['skuId'] * 100 + g['goodsId'] % 100, 'goodsId': g['goodsId'], 'skuId': m['skuId'],
                    'skuName': m['skuName'], 'goodsSkuMapItemResponse': json.dumps(items, ensure_ascii=False) if items_as_string else items})
    return out

def goods_view(g, user_id=0, sku_id=None, home=False):
    s = S.sku(g, sku_id) if sku_id else (g['sku'][0] if g['sku'] else None)
    stock = sum(S.stock_of(g['goodsId'], k['goodsSkuId']) for k in g['sku']) if g['sku'] else S.stock_of(g['goodsId'], 0)
    fav = any(f['userId'] == user_id and f['goodsId'] == g['goodsId'] for f in S.favourites)
    acts = [a for a in S.activities.values() if any(x['goodsId'] == g['goodsId'] for x in a['json'].get('goodsList', []))]
    v = {k: g[k] for k in ('goodsId', 'supplierId', 'shopId', 'classifyId', 'goodsName', 'goodsDesc', 'goodsPic', 'unit',
                           'price', 'mPrice', 'limitNumber', 'isHot', 'saleNumber')}
    v.update({'goodsFullName': g['goodsName'], 'goodsSn': 'SN%d' % g['goodsId'], 'goodsType': 1 if g['sku'] else 0, 'goodsClassify': 0, 'stockType': 1,
              'stockNumber': stock, 'stockWarn': 0, 'stockStatus': 0 if stock > 0 else 1, 'statusCode': 1, 'deleteFlag': 0,
              'saleTimeType': 0, 'enshrineNumber': 0, 'voucherNumber': len([r for r in S.reviews if r['goodsId'] == g['goodsId']]),
              'isEnshrine': 1 if fav else 0, 'goodsSign': '', 'comments': '', 'customClassifyId': 0, 'brandId': 0,
              'goodsSkuId': s['goodsSkuId'] if s else 0, 'selectedSkuId': s['goodsSkuId'] if s else 0,
              'goodsSkuName': s['itemVals'] if s else '', 'itemIds': s['itemIds'] if s else '', 'itemVals': s['itemVals'] if s else '',
              'skuPrice': s['price'] if s else g['price'], 'skuMPrice': s['mPrice'] if s else g['mPrice'],
              'skuStockNumber': S.stock_of(g['goodsId'], s['goodsSkuId']) if s else stock, 'skuSaleNumber': 0,
              'activitySign': acts[0]['activityName'] if acts else '', 'goodsActivitySign': acts[0]['activityName'] if acts else '',
              'sku': [sku_view(g, k) for k in g['sku']], 'skuMap': skumap_view(g, home)})
    if acts:
        v.update({'activityId': acts[0]['activityId'], 'activityType': acts[0]['activityType'], 'activityName': acts[0]['activityName']})
    return v

def skill_set(shop_id):
    # a supplier's strVal1 is its customer-service data "rongyunId,sobotAppKey,skillSetId"; shop and goods carry the skill set
    return S.supplier_of_shop(shop_id)['strVal1'].split(',')[-1]

def address_view(a):
    adjson = {k: a[k] for k in ('adName', 'adPhone', 'province', 'city', 'area', 'address', 'strAddress')}
    return dict(a, adJson=json.dumps(adjson, ensure_ascii=False))

def order_view(o):
    v = {k: val for k, val in o.items() if not k.startswith('_')}
    v['nowDtm'] = now_ms()
    v['orderItemJson'] = json.dumps(o['orderItem'], ensure_ascii=False)
    return v

def cart_view(c, user_id):
    g = S.goods[c['goodsId']]
    v = goods_view(g, user_id, c['goodsSkuId'] or None)
    s = S.sku(g, c['goodsSkuId'])
    v.update({'number': c['number'], 'goodsSourcesType': c['goodsSourcesType'], 'price': S.unit_price(g, c['goodsSkuId']),
              'mPrice': s['mPrice'] if s else g['mPrice'], 'getmPrice': s['mPrice'] if s else g['mPrice'], 'fixedPrice': S.unit_price(g, c['goodsSkuId']),
              'exchangePrice': c.get('exchangePrice', 0), 'activityId': c.get('activityId', v.get('activityId', 0)),
              'sku': [sku_view(g, s)] if s else [], 'isChecked': True, 'type': 0, 'state': 0})
    return v

def card_view(c):
    return dict(c, isCheck=False)

def coupon_view(ci):
    c = S.coupons[ci['couponsId']]
    v = {k: c[k] for k in ('couponsId', 'shopId', 'couponsName', 'couponsType', 'couponsVal', 'couponsLimit', 'couponsLimitPrice', 'dayLimit', 'dayNumber')}
    v.update(ci)
    v['couponsGoods'] = [{'couponsGoodsId': i, 'couponsId': c['couponsId'], 'goodsId': gid, 'goodsSkuId': 0} for i, gid in enumerate(c['goodsIds'])]
    v['couponsGoodsList'] = ','.join(str(x) for x in c['goodsIds'])
    v['couponsLimitNote'] = ''  # the classify ids of a couponsLimit 1 coupon; the seed has none
    return v

# ---------------------------------------------------------------- account

@ep('/userRest/userLogin')
def user_login(req):
    name, pwd = str(req.get('userName', '')), req.get('password')
    u = S.by_mobile(name)
    if num(req, 'loginType') == 1:
        if not S.take_code(name, pwd):
            return fail(10005, '验证码错误')
        if not u:
            u = new_user(name, None)
    elif not u or u['password'] != pwd:
        return fail(10002, '用户名或密码错误')
    u['tokenId'] = uuid.uuid4().hex
    return ok({k: u[k] for k in ('userId', 'tokenId', 'userAlias', 'userPic', 'userMobile')})

def new_user(mobile, pwd):
    uid = max(S.users) + 1
    u = S.users[uid] = {'userId': uid, 'userMobile': mobile, 'password': pwd, 'payPassword': None, 'userAlias': '乐购用户' + mobile[-4:],
                        'nickName': '', 'realName': '', 'sex': 0, 'birthday': '', 'userPic': '', 'userEmail': '', 'balance': 0.0, 'tokenId': None}
    return u

@ep('/userRest/updateUserPwd')
def update_pwd(req):
    u = S.token_ok(req)
    if not u:
        return fail(*NOT_LOGGED)
    if u['password'] != req.get('oldPwd'):
        return fail(10003, '原密码错误')
    u['password'] = req.get('freshPwd')
    return ok()

@ep('/userRest/resetUserPwd')
def reset_pwd(req):
    u = S.by_mobile(str(req.get('userMobile', '')))
    if not u:
        return fail(10004, '该手机号未注册')
    if not S.take_code(u['userMobile'], req.get('mobileCode')):
        return fail(10005, '验证码错误')
    u['password'] = req.get('password')
    return ok()

@ep('/userRest/validUser')
def valid_user(req):
    return ok('413' if S.by_mobile(str(req.get('validValue', ''))) else '412')

@ep('/userRest/sendMobileCode')
def send_code(req):
    mobile = str(req.get('userMobile', ''))
    if len(mobile) != 11 or not mobile.isdigit():
        return fail(10006, '手机号格式错误')
    S.codes[mobile] = '%06d' % random.randint(0, 999999)
    return ok()

@ep('/userRest/verifyMobileCode')
def verify_code(req):
    mobile = str(req.get('userMobile', ''))
    if S.codes.get(mobile) != str(req.get('mobileCode')):
        return fail(10005, '验证码错误')
    return ok()

@ep('/userRest/regUser')
def reg_user(req):
    mobile = str(req.get('userMobile', ''))
    if S.by_mobile(mobile):
        return ok('413')
    if not S.take_code(mobile, req.get('mobileCode')):
        return fail(10005, '验证码错误')
    return ok(str(new_user(mobile, req.get('password'))['userId']))

@ep('/userRest/modifyUser')
def modify_user(req):
    u = S.token_ok(req)
    if not u:
        return fail(*NOT_LOGGED)
    for k in ('birthday', 'userPic', 'realName', 'nickName'):
        if req.get(k) is not None:
            u[k] = req.get(k)
    if req.get('sex') is not None:
        u['sex'] = num(req, 'sex')
    return ok()

@ep('/userRest/getBaseUserById')
def base_user(req):
    u = S.token_ok(req)
    if not u:
        return fail(*NOT_LOGGED)
    return ok({k: u[k] for k in ('userId', 'userAlias', 'nickName', 'realName', 'userMobile', 'userEmail', 'userPic', 'birthday', 'sex')})

@ep('/userRest/uploadFiles')
def upload(req):
    u = S.token_ok(req)
    if not u:
        return fail(*NOT_LOGGED)
    if not req.files:
        return fail(10007, '没有上传文件')
    fname, data = next(iter(req.files.values()))
    md5 = hashlib.md5(data).hexdigest()
    ext = (fname or req.get('fileName') or 'x.png').rsplit('.', 1)[-1]
    name = 'upload/%s.%s' % (md5, ext)
    S.uploads[name] = data
    return ok({'pic': name, 'picMD5': name})

@ep('/myInfo/getMyRedDotValue')
def red_dot(req):
    u = S.user(req)
    if not u:
        return fail(*NOT_LOGGED)
    mine = [o for o in S.orders.values() if o['userId'] == u['userId'] and not o['deleteFlag']]
    codes = [o['orderCode'] for o in mine]
    return ok({'customerService': len([b for b in S.backOrders if b['userId'] == u['userId'] and b['statusCode'] < 5]),
               'availableBalance': r2(u['balance']),
               'coupons': len([c for c in S.myCoupons if c['userId'] == u['userId'] and c['statusCode'] == 1]),
               'rechargeCard': len([c for c in S.myCards if c['bindUserId'] == u['userId'] and c['statusCode'] == 1]),
               'pendingPayment': len([c for c in codes if c in (1, 2, 3)]), 'toBeShipped': codes.count(4),
               'distributionIn': codes.count(5), 'completed': codes.count(6)})

@ep('/app/getLastAppVersion')
def app_version(req):
    return ok(S.misc['appVersion'])

@ep('/app/registerPushService')
def register_push(req):
    S.pushes.append({k: req.get(k) for k in ('userId', 'machineCode', 'appId', 'userName', 'brand')})
    return ok()

@ep('/customer/getRoonYunToken')
def im_token(req):
    if not S.user(req):
        return fail(*NOT_LOGGED)
    return ok('imtoken-%d' % num(req, 'userId'))

@ep('/customer/getHelp')
def get_help(req):
    return ok(S.misc['help'])

@ep('/customer/addUserOpinions')
def add_opinion(req):
    if not S.user(req):
        return fail(*NOT_LOGGED)
    if not req.get('opinionsContent'):
        return fail(10008, '请填写反馈内容')
    S.feedback.append({'userId': num(req, 'userId'), 'opinionsContent': req.get('opinionsContent'),
                       'opinionsPics': req.get('opinionsPics', ''), 'createTime': now_ms()})
    return ok()

# ---------------------------------------------------------------- suppliers, catalogue, home

@ep('/supplier/getSupplierCityList')
def city_list(req):
    return ok(S.cities)

@ep('/supplier/getSupplierList')
def supplier_list(req):
    city = req.get('city')
    return ok([s for s in S.suppliers if not city or s['city'] == str(city) or city in
               [c['strCity'] for c in S.cities if c['city'] == s['city']]])

@ep('/supplier/getSupplierDetail')
def supplier_detail(req):
    return ok(S.supplier(num(req, 'supplierId')))

@ep('/supplier/addSupplierUser')
def add_supplier_user(req):
    pair = {'supplierId': num(req, 'supplierId'), 'userId': num(req, 'userId')}
    if pair not in S.supplierUsers:
        S.supplierUsers.append(pair)
    return ok()

@ep('/classify/getShopDetail')
def shop_detail(req):
    s = S.supplier_of_shop(num(req, 'shopId'))
    return ok({'shopId': s['shopId'], 'shopName': s['shopName'], 'strVal1': skill_set(s['shopId'])})

@ep('/supplier/getHome')
def get_home(req):
    sid, uid = num(req, 'supplierId'), num(req, 'userId')
    home = json.loads(json.dumps(S.misc['home']))
    for block in home['sortable']:
        ids = block['data'].pop('goodsIds', None)
        if ids is not None:
            gl = [goods_view(S.goods[i], uid, home=True) for i in ids if S.goods[i]['supplierId'] == sid or sid == 0]
            block['data']['goodsList'] = block['data']['list'] = gl
    return ok({'pageJson': json.dumps(home, ensure_ascii=False)})

@ep('/classify/getClassifyList')
def classify_list(req):
    sid = num(req, 'supplierId')
    out = [dict(c, parentId=0, childNumber=0, type=0, activityId=0, classifySPic=c['classifyPic'])
           for c in S.categories if c['supplierId'] == sid]
    out += [{'classifyId': a['activityId'], 'classifyName': a['activityName'], 'classifyPic': a['activityPic'], 'type': 1,
             'activityId': a['activityId'], 'parentId': 0} for a in S.activities.values() if S.supplier_of_shop(a['shopId'])['supplierId'] == sid]
    return ok(out)

@ep('/classify/getGoodsList')
def goods_list(req):
    sid, cid, name = num(req, 'supplierId'), num(req, 'classifyId') or num(req, 'customClassifyId'), req.get('goodsName')
    gl = [g for g in S.goods.values() if g['supplierId'] == sid and (not cid or g['classifyId'] == cid)
          and (not name or name in g['goodsName'] or name in g['goodsDesc'])]
    return ok([goods_view(g, num(req, 'userId')) for g in page(gl, req)])

@ep('/classify/getGoodsDetail')
def goods_detail(req):
    g = S.goods.get(num(req, 'goodsId'))
    if not g:
        return fail(10010, '商品不存在')
    uid = num(req, 'userId')
    v = goods_view(g, uid, num(req, 'goodsSkuId') or None)
    v['goodsFile'] = [{'goodsFileId': i + 1, 'goodsId': g['goodsId'], 'fileType': 0, 'goodsFileType': 0 if i else 1, 'fileName': p,
                       'fileMd5': p, 'fileSMd5': p} for i, p in enumerate(g['pics'])]
    v['goodsProperty'] = []
    v['goodVoucher'] = voucher_summary(g['goodsId'], 0, 3)
    v['praiseRate'] = v['goodVoucher']['praiseRate']
    v['grouponActivityId'] = next((a['activityId'] for a in S.grouponActs.values() if a['goodsId'] == g['goodsId']), 0)
    v['strVal1'] = skill_set(g['shopId'])
    return ok(v)

@ep('/classify/getRecommendGoodsList')
def recommend(req):
    gid = num(req, 'goodsId')
    g = S.goods.get(gid)
    gl = [x for x in S.goods.values() if x['goodsId'] != gid and (not g or x['supplierId'] == g['supplierId'])]
    gl.sort(key=lambda x: (g is not None and x['classifyId'] != g['classifyId'], -x['saleNumber']))
    return ok([goods_view(x, num(req, 'userId')) for x in gl[:6]])

def voucher_summary(gid, vtype, limit=None):
    rs = [r for r in S.reviews if r['goodsId'] == gid]
    good = [r for r in rs if r['grade'] >= 4]
    sel = {0: rs, 1: good, 2: [r for r in rs if 2 <= r['grade'] < 4], 3: [r for r in rs if r['grade'] < 2], 4: [r for r in rs if r['isPic']]}.get(vtype, rs)
    return {'praiseRate': '%d%%' % (100 * len(good) // len(rs)) if rs else '100%',
            'voucherTypeList': [{'name': n, 'type': t, 'count': len(l)} for n, t, l in
                                (('全部', 0, rs), ('好评', 1, good), ('中评', 2, [r for r in rs if 2 <= r['grade'] < 4]),
                                 ('差评', 3, [r for r in rs if r['grade'] < 2]), ('有图', 4, [r for r in rs if r['isPic']]))],
            'voucherList': sel[:limit] if limit else sel}

@ep('/order/getGoodsVoucherList')
def goods_vouchers(req):
    v = voucher_summary(num(req, 'goodsId'), num(req, 'type'))
    v['voucherList'] = page(v['voucherList'], req)
    return ok(v)

# ---------------------------------------------------------------- activities and groupons

def activity_info(a):
    return {'activityId': a['activityId'], 'shopId': a['shopId'], 'activityType': a['activityType'], 'activityName': a['activityName'],
            'activityFullName': a['activityFullName'], 'activityPic': a['activityPic'], 'activityIcon': a['activityPic'],
            'activitySPic': a['activityPic'], 'activitySign': a['activityName'], 'isPage': a['isPage'],
            'activityJson': json.dumps(a['json'], ensure_ascii=False), 'beginDtm': '2020-01-01 00:00:00', 'endDtm': '2099-12-31 23:59:59'}

@ep('/activity/getActivityList')
def activity_list(req):
    # the app puts the shop ids ("101,201") under shopId
    out = []
    for sid in idlist(req.get('shopId')):
        s = S.supplier_of_shop(sid)
        out.append({'shopId': sid, 'supplierId': s['supplierId'], 'shopName': s['shopName'], 'isMyself': 1, 'isCod': 0,
                    'shopFreePrice': s['shopFreePrice'], 'shopKeywords': '', 'description': '',
                    'activityList': [activity_info(a) for a in S.activities.values() if a['shopId'] == sid]})
    return ok(out)

def full_send_goods(entries, uid):
    out = []
    for e in entries:
        g = S.goods.get(e['goodsId'])
        if g:
            v = goods_view(g, uid, e.get('goodsSkuId') or None)
            v.update({'price': e.get('price', v['price']), 'isCheck': False, 'sku': json.dumps(v['sku'], ensure_ascii=False),
                      'skuMap': json.dumps(v['skuMap'], ensure_ascii=False), 'comments': None, 'isEnshrine': None})
            out.append(v)
    return out

@ep('/activity/getActivityGiftList')
def activity_gifts(req):
    a = S.activities.get(num(req, 'activityId'))
    return ok(full_send_goods(a['json'].get('giveGoods', []), num(req, 'userId')) if a else [])

@ep('/activity/getActivityExchangeGoodsList')
def activity_exchange(req):
    a = S.activities.get(num(req, 'activityId'))
    return ok(full_send_goods(a['json'].get('exchangeList', []), num(req, 'userId')) if a else [])

def activity_goods(a, uid):
    out = []
    for e in a['json'].get('goodsList', []):
        g = S.goods[e['goodsId']]
        if any(x['goodsId'] == g['goodsId'] for x in out):
            continue
        v = goods_view(g, uid, e.get('goodsSkuId') or None)
        v.update({'goodsPrice': v['price'], 'price': e.get('price', v['price']), 'priceType': 0})  # priceType 0: price is shown as is
        out.append(v)
    return out

@ep('/activity/getActivityDetail')
def activity_detail(req):
    a = S.activities.get(num(req, 'activityId'))
    if not a:
        return fail(10011, '活动不存在')
    v = activity_info(a)
    v['mallActivityGoodsSignVoList'] = [{'goodsSign': a['activityName'], 'activityGoodsList': page(activity_goods(a, num(req, 'userId')), req)}]
    hot = [{'left': 90, 'top': 300 + 500 * i, 'width': 900, 'height': 450, 'goodsName': S.goods[e['goodsId']]['goodsPic'], 'goodsId': e['goodsId'],
            'goodsSkuId': e.get('goodsSkuId', 0)} for i, e in enumerate(a['json'].get('goodsList', []))]
    v['mallActivityPageVoList'] = [{'pageJson': json.dumps({'pagePic': a['activityPic'], 'height': 1920, 'goodsList': hot})}]
    return ok(v)

@ep('/activity/getActivityGoodsList')
def activity_goods_list(req):
    a = S.activities.get(num(req, 'activityId'))
    return ok(page(activity_goods(a, num(req, 'userId')), req) if a else [])

def groupon_goods(a):
    g = S.goods[a['goodsId']]
    return dict({k: a[k] for k in ('activityId', 'goodsId', 'goodSkuId', 'activityName', 'leaderPrice', 'memberPrice', 'memberCount',
                                   'limitNumber', 'shopId')},
                goodsName=g['goodsName'], goodsDesc=g['goodsDesc'], goodsPic=g['goodsPic'], salePrice=g['price'],
                skuPrice=S.unit_price(g, a['goodSkuId']), goodSkuName=(S.sku(g, a['goodSkuId']) or {}).get('itemVals', ''))

@ep('/groupon/getGrouponGoodsList')
def groupon_goods_list(req):
    gid = num(req, 'goodsId')
    acts = [a for a in S.grouponActs.values() if a['supplierId'] == num(req, 'supplierId') and (not gid or a['goodsId'] == gid)]
    return ok(page([groupon_goods(a) for a in acts], req))

@ep('/groupon/getGrouponDetail')
def groupon_detail(req):
    a = S.grouponActs.get(num(req, 'activityId'))
    if not a:
        return fail(10012, '拼团活动不存在')
    g = S.goods[a['goodsId']]
    v = groupon_goods(a)
    v.update({'activityTypeItemList': a['activityTypeItemList'], 'checkItem': a['activityTypeItemList'][0],
              'beginDtm': '2020-01-01 00:00:00', 'endDtm': '2099-12-31 23:59:59', 'saleNumber': g['saleNumber'], 'goodsSign': '',
              'isEnshrine': 1 if any(f['userId'] == num(req, 'userId') and f['goodsId'] == g['goodsId'] for f in S.favourites) else 0,
              'goodsProperty': [], 'strVal1': skill_set(g['shopId']),
              'goodsFile': [{'goodsFileId': i + 1, 'goodsId': g['goodsId'], 'fileType': 0, 'fileName': p} for i, p in enumerate(g['pics'])],
              'goodsCommentResponse': voucher_summary(g['goodsId'], 0, 3)})
    v['praiseRate'], v['voucherNumber'] = v['goodsCommentResponse']['praiseRate'], len(v['goodsCommentResponse']['voucherList'])
    return ok(v)

def groupon_view(gp, uid=0):
    a = S.grouponActs[gp['activityId']]
    g = S.goods[a['goodsId']]
    members = [m for m in gp['members'] if m['paid']]
    v = {'grouponId': gp['grouponId'], 'leaderUserId': gp['leaderUserId'], 'activityName': a['activityName'], 'goodsName': g['goodsName'],
         'goodsDesc': g['goodsDesc'], 'goodsPic': g['goodsPic'], 'grouponType': gp['grouponType'], 'memberCount': a['memberCount'],
         'joinCount': len(members), 'statusCode': gp['statusCode'], 'curDateTime': now_ms(), 'expireDateTime': gp['expire'],
         'leaderPrice': a['leaderPrice'], 'memberPrice': a['memberPrice'],
         'grouponOpenItemList': [{'memberUserId': m['userId'], 'orderId': m['orderId'], 'userPic': S.users[m['userId']]['userPic'],
                                  'userAlias': S.users[m['userId']]['userAlias'], 'createdDtm': m['time']} for m in members]}
    mine = next((m for m in gp['members'] if m['userId'] == uid), None)
    if mine:
        o = S.orders[mine['orderId']]
        v.update({'orderId': o['orderId'], 'buyNumber': o['orderItem'][0]['number'], 'typeName': '团长' if uid == gp['leaderUserId'] else '团员'})
    return v

@ep('/groupon/getGrouponOpenDetail')
def groupon_open_detail(req):
    gid, no = num(req, 'grouponId'), req.get('orderNo')
    if not gid and no:
        o = next((o for o in S.orders.values() if o['orderNo'] == no), None)
        gid = o['_grouponId'] if o else 0
    gp = next((x for x in S.groupons if x['grouponId'] == gid), None)
    return ok(groupon_view(gp, num(req, 'userId'))) if gp else fail(10013, '团不存在')

@ep('/groupon/getUserGrouponList')
def user_groupons(req):
    uid, st = num(req, 'userId'), req.get('statusCode')
    gl = [x for x in S.groupons if any(m['userId'] == uid and m['paid'] for m in x['members'])
          and (st is None or x['statusCode'] == int(float(st)))]
    return ok(page([groupon_view(x, uid) for x in gl], req))

@ep('/groupon/setGroupon')
def set_groupon(req):
    u = S.user(req)
    if not u:
        return fail(*NOT_LOGGED)
    a = S.grouponActs.get(num(req, 'activityId'))
    if not a:
        return fail(10012, '拼团活动不存在')
    gid = num(req, 'grouponId')
    if gid:
        gp = next((x for x in S.groupons if x['grouponId'] == gid), None)
        if not gp or gp['statusCode'] != 0:
            return fail(10014, '该团已结束')
        if any(m['userId'] == u['userId'] and m['paid'] for m in gp['members']):
            return fail(10015, '您已参加该团')
    else:
        gp = {'grouponId': S.next_id(), 'activityId': a['activityId'], 'leaderUserId': u['userId'], 'grouponType': num(req, 'grouponType'),
              'statusCode': 0, 'expire': now_ms() + a['hours'] * 3600000, 'members': [], '_open': False}
        S.groupons.append(gp)
    price = a['memberPrice'] if gid else a['leaderPrice']
    res = make_order(u, [(a['goodsId'], a['goodSkuId'], num(req, 'number', 1))], num(req, 'addressId'), 5, '[]', 0,
                     idlist(req.get('cardItemId')), [float(x) for x in str(req.get('cardItemPrice') or '').split(',') if x], price)
    if isinstance(res, dict) and 'errorCode' in res:
        return res
    res['_grouponId'] = gp['grouponId']
    gp['members'].append({'userId': u['userId'], 'orderId': res['orderId'], 'paid': False, 'time': now_ms()})
    return ok(order_view(res))

# ---------------------------------------------------------------- favourites

@ep('/userEnshrine/getUserEnshrineList')
def fav_list(req):
    uid, et = num(req, 'userId'), num(req, 'enshrineType')
    out = []
    for f in S.favourites:
        if f['userId'] == uid and f['enshrineType'] == et:
            v = goods_view(S.goods[f['goodsId']], uid, f['goodsSkuId'] or None) if f['goodsId'] in S.goods else {}
            s = S.supplier_of_shop(f['shopId'])
            v.update(f)
            v.update({'shopName': s['shopName'], 'shopLogo': s['supplierLogo'], 'isMyself': 1, 'shopKeywords': ''})
            out.append(v)
    return ok(page(out, req))

@ep('/userEnshrine/setUserEnshrine')
def set_fav(req):
    u = S.user(req)
    if not u:
        return fail(*NOT_LOGGED)
    key = {'userId': u['userId'], 'enshrineType': num(req, 'enshrineType'), 'goodsId': num(req, 'goodsId'), 'shopId': num(req, 'shopId')}
    found = [f for f in S.favourites if all(f[k] == v for k, v in key.items())]
    if num(req, 'type') == 1:  # 1 collects, 0 cancels
        if found:
            return ok(found[0])
        f = dict(key, enshrineId=S.next_id(), supplierId=num(req, 'supplierId'), goodsSkuId=num(req, 'goodsSkuId'),
                 setSign=req.get('setSign', ''), comments=req.get('comments', ''))
        S.favourites.append(f)
        return ok(f)
    for f in found:
        S.favourites.remove(f)
    return ok(found[0] if found else None)

# ---------------------------------------------------------------- addresses

def address_fields(req, a):
    for k in ('adName', 'adPhone', 'province', 'city', 'area', 'strAddress', 'address'):
        a[k] = req.get(k, a.get(k, ''))
    a['isDefault'] = num(req, 'isDefault')
    if a['isDefault'] == 1:
        for o in S.addresses:
            if o['userId'] == a['userId'] and o is not a:
                o['isDefault'] = 0

@ep('/order/addUserAddress')
def add_address(req):
    u = S.user(req)
    if not u:
        return fail(*NOT_LOGGED)
    if not req.get('adName') or not req.get('adPhone'):
        return fail(10028, '请填写收货人和电话')
    a = {'addressId': S.next_id(), 'userId': u['userId'], 'supplierId': num(req, 'supplierId')}
    S.addresses.append(a)
    address_fields(req, a)
    if not any(o['isDefault'] for o in S.addresses if o['userId'] == u['userId']):
        a['isDefault'] = 1
    return ok(address_view(a))

def my_address(req):
    return next((a for a in S.addresses if a['addressId'] == num(req, 'addressId') and a['userId'] == num(req, 'userId')), None)

@ep('/order/updateUserAddress')
def update_address(req):
    a = my_address(req)
    if not a:
        return fail(10021, '地址不存在')
    address_fields(req, a)
    return ok(address_view(a))

@ep('/order/delUserAddress')
def del_address(req):
    a = my_address(req)
    if not a:
        return fail(10021, '地址不存在')
    S.addresses.remove(a)
    rest = [o for o in S.addresses if o['userId'] == a['userId']]
    if a['isDefault'] and rest:
        rest[0]['isDefault'] = 1
    return ok(address_view(a))

@ep('/order/getUserAddress')
def address_list(req):
    al = [a for a in S.addresses if a['userId'] == num(req, 'userId')]
    al.sort(key=lambda a: -a['isDefault'])
    return ok([address_view(a) for a in al])

@ep('/order/express')
def express(req):
    a = next((x for x in S.addresses if x['addressId'] == num(req, 'addressId')), None)
    s = S.supplier_of_shop(num(req, 'shopId')) if num(req, 'shopId') else S.supplier(num(req, 'supplierId'))
    if not a:
        return ok({'expressPrice': 0, 'isExpress': False, 'comments': '请选择收货地址'})
    # delivery covers the supplier's city
    if a['city'] != s['city']:
        return ok({'expressPrice': 0, 'isExpress': False, 'comments': '该地址不在配送范围内'})
    return ok({'expressPrice': s['expressPrice'], 'isExpress': True, 'comments': '满%g元包邮' % s['shopFreePrice']})

# ---------------------------------------------------------------- cart

def stock_reply(gid, sid, code, msg):
    g = S.goods[gid]
    return fail(code, msg, {'goodsId': gid, 'stockType': 1, 'stockNumber': S.stock_of(gid, sid), 'limitNumber': g['limitNumber'] or 9999,
                            'saleTimeType': 0, 'statusCode': 1, 'deleteFlag': 0})

def check_stock(gid, sid, n):
    g = S.goods[gid]
    if n > S.stock_of(gid, sid):
        return stock_reply(gid, sid, 10020, '库存不足')
    if g['limitNumber'] and n > g['limitNumber']:
        return stock_reply(gid, sid, 10051, '超出限购数量')
    return None

@ep('/shoppingCart/setShoppingCart')
def set_cart(req):
    u = S.user(req)
    if not u:
        return fail(*NOT_LOGGED)
    gid, sid, n, src = num(req, 'goodsId'), num(req, 'goodsSkuId'), num(req, 'number', 1), num(req, 'goodsSourcesType')
    g = S.goods.get(gid)
    if not g:
        return fail(10010, '商品不存在')
    if g['sku'] and not S.sku(g, sid):
        sid = g['sku'][0]['goodsSkuId']
    cart = S.carts.setdefault(u['userId'], [])
    item = next((c for c in cart if c['goodsId'] == gid and c['goodsSkuId'] == sid and c['goodsSourcesType'] == src), None)
    total = n if num(req, 'type') == 1 else n + (item['number'] if item else 0)  # type 1 sets the number, 0 adds to it
    if total <= 0:
        if item:
            cart.remove(item)
    else:
        err = check_stock(gid, sid, total)
        if err:
            return err
        if item:
            item['number'] = total
        else:
            cart.append({'goodsId': gid, 'goodsSkuId': sid, 'shopId': g['shopId'], 'supplierId': g['supplierId'], 'number': total,
                         'goodsSourcesType': src})
    return ok({'goodsId': gid, 'stockType': 1, 'stockNumber': S.stock_of(gid, sid), 'limitNumber': g['limitNumber'] or 9999,
               'saleTimeType': 0, 'statusCode': 1, 'deleteFlag': 0})

@ep('/shoppingCart/getShoppingCartList')
def cart_list(req):
    uid, sid = num(req, 'userId'), num(req, 'supplierId')
    return ok([cart_view(c, uid) for c in S.carts.get(uid, []) if not sid or c['supplierId'] == sid])

def add_gift(uid, gid):
    """Puts in the cart (source type 2) the gift goods gid of a full-send activity (type 5) once the activity's goods
    in the cart reach its fullPrice; returns 1 when added."""
    cart = S.carts.setdefault(uid, [])
    for a in S.activities.values():
        give = next((e for e in a['json'].get('giveGoods', []) if e['goodsId'] == gid), None) if a['activityType'] == 5 else None
        if not give:
            continue
        sid = give.get('goodsSkuId', 0)
        total = sum(S.unit_price(S.goods[c['goodsId']], c['goodsSkuId']) * c['number'] for c in cart if c['goodsSourcesType'] == 0
                    and any(e['goodsId'] == c['goodsId'] and e.get('goodsSkuId', 0) == c['goodsSkuId'] for e in a['json']['goodsList']))
        if total < a['json']['fullPrice'] or check_stock(gid, sid, 1) \
                or any((c['goodsId'], c['goodsSkuId'], c['goodsSourcesType']) == (gid, sid, 2) for c in cart):
            continue
        g = S.goods[gid]
        cart.append({'goodsId': gid, 'goodsSkuId': sid, 'shopId': g['shopId'], 'supplierId': g['supplierId'], 'number': 1,
                     'goodsSourcesType': 2, 'activityId': a['activityId']})
        return 1
    return 0

@ep('/shoppingCart/delGoodsShoppingCart')
def cart_delete(req):
    # per entry, number 0 deletes the goods and 1 asks for the gift of a full-send activity
    uid, gids = num(req, 'userId'), idlist(req.get('goodsId'))
    rows = list(zip(gids, idlist(req.get('goodsSkuId')), idlist(req.get('goodsSourcesType')) or [0] * len(gids),
                    idlist(req.get('number')) + [0] * len(gids)))
    keys = [r[:3] for r in rows if r[3] == 0]
    cart = S.carts.get(uid, [])
    S.carts[uid] = [c for c in cart if (c['goodsId'], c['goodsSkuId'], c['goodsSourcesType']) not in keys]
    gifts = [r[0] for r in rows if r[3] == 1]
    added = sum(add_gift(uid, gid) for gid in gifts)
    if gifts and not added:
        return fail(10029, '未满足赠品条件')
    return ok(len(cart) - len(S.carts[uid]) + added)

@ep('/shoppingCart/exchangeGoodsShoppingCart')
def cart_exchange(req):
    u = S.user(req)
    if not u:
        return fail(*NOT_LOGGED)
    cart = S.carts.setdefault(u['userId'], [])
    old = (num(req, 'goodsId'), num(req, 'goodsSkuId'), num(req, 'goodsSourcesType'))
    S.carts[u['userId']] = cart = [c for c in cart if (c['goodsId'], c['goodsSkuId'], c['goodsSourcesType']) != old]
    gid, sid, n = num(req, 'exchangeGoodsId'), num(req, 'exchangeGoodsSkuId'), num(req, 'exchangeNumber', 1)
    if gid not in S.goods:
        return fail(10010, '商品不存在')
    err = check_stock(gid, sid, n)
    if err:
        return err
    price = next((e.get('price', 0) for a in S.activities.values() for e in a['json'].get('exchangeList', []) if e['goodsId'] == gid), 0)
    act = next((a['activityId'] for a in S.activities.values() for e in a['json'].get('exchangeList', []) if e['goodsId'] == gid), 0)
    g = S.goods[gid]
    cart.append({'goodsId': gid, 'goodsSkuId': sid, 'shopId': g['shopId'], 'supplierId': g['supplierId'], 'number': n,
                 'goodsSourcesType': num(req, 'exchangeGoodsSourcesType', 1), 'exchangePrice': price, 'activityId': act})
    return ok({'goodsId': gid, 'stockType': 1, 'stockNumber': S.stock_of(gid, sid), 'limitNumber': g['limitNumber'] or 9999})

# ---------------------------------------------------------------- orders

def price_lines(lines, activity_json):
    """lines: [(goodsId, skuId, number)] -> (items, total, activityPrice). Activities: 1 special price, 4 full cut,
    6 exchange (priced lines from activityJson exchangeList)."""
    items, total = [], 0.0
    for gid, sid, n in lines:
        g = S.goods[gid]
        unit = S.unit_price(g, sid)
        items.append({'goodsId': gid, 'goodsSkuId': sid, 'number': n, 'unitPrice': unit, 'totalPrice': r2(unit * n), 'activityId': 0})
        total += unit * n
    try:
        acts = json.loads(activity_json or '[]')
    except ValueError:
        acts = []
    act_price = 0.0
    for aj in acts:
        a = S.activities.get(int(aj.get('activityId', 0)))
        if not a:
            continue
        in_act = [i for i in items if any(e['goodsId'] == i['goodsId'] and e.get('goodsSkuId', 0) == i['goodsSkuId'] for e in a['json'].get('goodsList', []))]
        subtotal = sum(i['totalPrice'] for i in in_act)
        if a['activityType'] == 1:
            for i in in_act:
                e = next(e for e in a['json']['goodsList'] if e['goodsId'] == i['goodsId'])
                cnt = min(i['number'], e.get('limitBuyNumber') or i['number'])
                act_price += (i['unitPrice'] - e['price']) * cnt
                i['activityId'] = a['activityId']
        elif a['activityType'] == 4 and in_act and subtotal >= a['json']['fullPrice']:
            act_price += a['json']['cutPrice']
            for i in in_act:
                i['activityId'] = a['activityId']
        elif a['activityType'] == 6 and subtotal >= a['json'].get('fullPrice', 0):
            for ex in aj.get('exchangeList', []):
                e = next((e for e in a['json'].get('exchangeList', []) if e['goodsId'] == int(ex['goodsId'])), None)
                if e:
                    n = int(ex.get('number', 1))
                    unit = S.unit_price(S.goods[e['goodsId']], int(ex.get('goodsSkuId', 0)))
                    items.append({'goodsId': e['goodsId'], 'goodsSkuId': int(ex.get('goodsSkuId', 0)), 'number': n, 'unitPrice': unit,
                                  'totalPrice': r2(unit * n), 'activityId': a['activityId']})
                    total += unit * n
                    act_price += (unit - e['price']) * n
    # each line's share of the discount, in proportion to its price
    for i in items:
        share = act_price * i['totalPrice'] / total if total else 0
        i['orderAllotPrice'] = r2(share)
        i['amountPrice'] = r2(i['totalPrice'] - share)
    return items, r2(total), r2(act_price)

def usable_coupons(uid, items, total):
    out = []
    for ci in S.myCoupons:
        c = S.coupons[ci['couponsId']]
        if ci['userId'] != uid or ci['statusCode'] != 1:
            continue
        base = sum(i['totalPrice'] for i in items if not c['goodsIds'] or i['goodsId'] in c['goodsIds'])
        if base > 0 and base >= c['couponsLimitPrice']:
            out.append(ci)
    return out

def make_order(u, lines, address_id, order_type, activity_json, coupon_item, card_ids, card_prices, fixed_unit=None):
    addr = next((a for a in S.addresses if a['addressId'] == address_id and a['userId'] == u['userId']), None)
    if not addr:
        return fail(10021, '请选择收货地址')
    for gid, sid, n in lines:
        if gid not in S.goods:
            return fail(10010, '商品不存在')
        err = check_stock(gid, sid, n)
        if err:
            return err
    items, total, act_price = price_lines(lines, activity_json)
    if fixed_unit is not None:
        items[0].update(unitPrice=fixed_unit, totalPrice=r2(fixed_unit * items[0]['number']))
        total = items[0]['totalPrice']
    s = S.supplier_of_shop(S.goods[lines[0][0]]['shopId'])
    post = 0.0 if total - act_price >= s['shopFreePrice'] else s['expressPrice']
    coupon_price = 0.0
    ci = None
    if coupon_item:
        ci = next((c for c in usable_coupons(u['userId'], items, total) if c['couponsItemId'] == coupon_item), None)
        if not ci:
            return fail(10030, '优惠券不可用')
        c = S.coupons[ci['couponsId']]
        coupon_price = c['couponsVal'] if c['couponsType'] == 0 else r2(total * (1 - c['couponsVal'] / 100.0))
    due = max(0.0, total - act_price - coupon_price + post)
    cards = []
    for cid, cp in zip(card_ids, card_prices or [None] * len(card_ids)):
        card = next((c for c in S.myCards if c['cardItemId'] == cid and c['bindUserId'] == u['userId'] and c['statusCode'] == 1), None)
        if not card:
            return fail(10031, '充值卡不可用')
        take = min(card['cardBalance'], cp if cp is not None else card['cardBalance'], due)
        cards.append((card, r2(take)))
        due -= take
    oid = S.next_id()
    for gid, sid, n in lines:
        S.stock[(gid, sid)] -= n
    for i in items:
        g = S.goods[i['goodsId']]
        sku = S.sku(g, i['goodsSkuId'])
        i.update({'orderItemId': S.next_id(), 'orderId': oid, 'goodsName': g['goodsName'], 'goodsFullName': g['goodsName'],
                  'goodsPic': g['goodsPic'], 'goodsDesc': g['goodsDesc'], 'unit': g['unit'], 'goodsSkuName': sku['itemVals'] if sku else '',
                  'goodsSkuFullName': sku['itemVals'] if sku else '', 'itemIds': sku['itemIds'] if sku else '',
                  'itemVals': sku['itemVals'] if sku else '', 'isComment': 0, 'isBack': 0, 'couponsPrice': 0, 'activityNote': '', 'comments': ''})
    if ci:
        ci.update(statusCode=2, orderId=oid, couponsUseDtm=now_ms())
    for card, take in cards:
        card['cardBalance'] = r2(card['cardBalance'] - take)
        card['statusCode'] = 1 if card['cardBalance'] > 0 else 2
    o = {'orderId': oid, 'orderNo': 'LY%d%04d' % (int(time.time()), oid), 'orderType': order_type, 'supplierId': s['supplierId'],
         'shopId': s['shopId'], 'userId': u['userId'], 'totalPrice': total, 'activityPrice': act_price, 'couponsPrice': r2(coupon_price),
         'rechargeCardPrice': r2(sum(t for _, t in cards)), 'postPrice': post, 'totalCouponsPrice': r2(act_price + coupon_price),
         'amountPrice': r2(total - act_price), 'paymentPrice': r2(due), 'addressId': addr['addressId'], 'adName': addr['adName'],
         'adPhone': addr['adPhone'], 'strAddress': addr['strAddress'] + addr['address'], 'adJson': address_view(addr)['adJson'],
         'payType': 0, 'orderCode': 1, 'payStatus': 0, 'packStatus': 0, 'isBack': 0, 'deleteFlag': 0, 'hasInvoice': 0, 'invoiceType': 0,
         'invoiceTitle': '', 'invoiceTitleType': 0, 'createdDtm': now_ms(), 'overDtm': now_ms() + 30 * 60000, 'comments': '',
         'strVal1': s['strVal1'], 'paymentBack': '', 'intVal1': s['intVal1'], 'isShowLogistics': 0, 'isShowComment': 0,
         'orderItem': items, 'orderCouponsActivity': [], 'orderVoucher': [], 'voucherJson': '', 'orderCouponsActivityJson': activity_json or '',
         'associatedOrid': 0, '_couponItem': ci['couponsItemId'] if ci else 0, '_cards': [(c['cardItemId'], t) for c, t in cards]}
    S.orders[oid] = o
    if due <= 0:
        mark_paid(o, 4)
    return o

def mark_paid(o, pay_type):
    o.update(orderCode=4, payStatus=1, payType=pay_type, paymentBack=json.dumps({'payTime': now_ms(), 'paymentNo': 'P%d' % o['orderId']}))
    for i in o['orderItem']:
        if i['goodsId'] in S.goods:
            S.goods[i['goodsId']]['saleNumber'] += i['number']
    if o['orderType'] == 6:  # a bought sale card becomes the buyer's card
        sc = S.saleCards[o['_saleCard']]
        S.myCards.append(new_card(o['userId'], sc['supplierId'], sc['cardPrice'], sc['dayNumber'], 'SC%d' % o['orderId'], '', o))
    for gp in S.groupons:
        for m in gp['members']:
            if m['orderId'] == o['orderId']:
                m['paid'] = True
                if len([x for x in gp['members'] if x['paid']]) >= S.grouponActs[gp['activityId']]['memberCount']:
                    gp['statusCode'] = 1

def new_card(uid, supplier_id, price, days, seq, pwd, order=None):
    # a sale card (cardItemType 1) pays at most orderPayLimit percent of an order, as the app's card dialog computes
    return {'cardItemId': S.next_id(), 'supplierId': supplier_id, 'cardId': 0, 'cardItemType': 1, 'cardNo': seq, 'cardSeq': seq,
            'cardPwd': pwd, 'orderId': order['orderId'] if order else 0, 'orderNo': order['orderNo'] if order else '', 'orderPayLimit': 50,
            'beginDay': now_ms(), 'endDay': now_ms() + days * 86400000, 'cardPrice': price, 'cardBalance': price, 'frozenBalance': 0,
            'recordVersion': 1, 'bindUserId': uid, 'bindDtm': now_ms(), 'statusCode': 1, 'comments': ''}

def release_order(o):
    """Gives back the stock, coupon and card money an unpaid order held."""
    for i in o['orderItem']:
        S.stock[(i['goodsId'], i['goodsSkuId'])] = S.stock_of(i['goodsId'], i['goodsSkuId']) + i['number']
    for ci in S.myCoupons:
        if ci['couponsItemId'] == o['_couponItem']:
            ci.update(statusCode=1, orderId=0)
    for cid, take in o['_cards']:
        for c in S.myCards:
            if c['cardItemId'] == cid:
                c['cardBalance'] = r2(c['cardBalance'] + take)
                c['statusCode'] = 1

@ep('/order/validateOrder')
def validate_order(req):
    if not S.user(req):
        return fail(*NOT_LOGGED)
    lines = list(zip(idlist(req.get('goodsId')), idlist(req.get('goodsSkuId')), idlist(req.get('number'))))
    for gid, sid, n in lines:
        if gid not in S.goods:
            return fail(10010, '商品不存在')
        err = check_stock(gid, sid, n)
        if err:
            return fail(10020, '%s 库存不足' % S.goods[gid]['goodsName']) if err['errorCode'] == 10020 else err
    items, total, act = price_lines(lines, req.get('activityJson'))
    return ok({'activityPrice': act, 'totalPrice': total, 'orderItem': items})

@ep('/order/addOrder')
def add_order(req):
    u = S.user(req)
    if not u:
        return fail(*NOT_LOGGED)
    lines = list(zip(idlist(req.get('goodsId')), idlist(req.get('goodsSkuId')), idlist(req.get('number'))))
    if not lines:
        return fail(10022, '请选择商品')
    o = make_order(u, lines, num(req, 'addressId'), num(req, 'orderType'), req.get('activityJson'), num(req, 'couponsItemId'),
                   idlist(req.get('cardItemId')), [float(x) for x in str(req.get('cardItemPrice') or '').split(',') if x])
    if 'errorCode' in o:
        return o
    if num(req, 'hasInvoice') == 1:
        o.update(hasInvoice=1, invoiceTitle=req.get('invoiceTitle', ''), invoiceType=num(req, 'invoiceType'),
                 invoiceTitleType=num(req, 'invoiceTitleType'))
    cart = S.carts.get(u['userId'], [])
    ordered = {(gid, sid) for gid, sid, _ in lines}
    S.carts[u['userId']] = [c for c in cart if (c['goodsId'], c['goodsSkuId']) not in ordered]
    return ok(order_view(o))

ORDER_TABS = {1: (1, 2, 3), 2: (4,), 3: (5,), 4: (6,)}

@ep('/order/getOrderList')
def order_list(req):
    uid, tab, kw = num(req, 'userId'), num(req, 'type'), req.get('keyword')
    ol = [o for o in S.orders.values() if o['userId'] == uid and not o['deleteFlag'] and (not tab or o['orderCode'] in ORDER_TABS.get(tab, ()))
          and (tab != 4 or any(not i['isComment'] for i in o['orderItem']))
          and (not kw or kw in o['orderNo'] or any(kw in i['goodsName'] for i in o['orderItem']))]
    ol.sort(key=lambda o: -o['orderId'])
    return ok([order_view(o) for o in page(ol, req)])

def my_order(req):
    o = S.orders.get(num(req, 'orderId'))
    return o if o and o['userId'] == num(req, 'userId') and not o['deleteFlag'] else None

@ep('/order/getOrderDetail')
def order_detail(req):
    o = my_order(req)
    if o and o['orderCode'] in (1, 2, 3) and o['overDtm'] < now_ms():
        release_order(o)
        o['orderCode'] = 99
    return ok(order_view(o)) if o else fail(10023, '订单不存在')

@ep('/order/setOrder')
def set_order(req):
    o = my_order(req)
    if not o:
        return fail(10023, '订单不存在')
    t = num(req, 'type')
    if t == 1:  # cancel an unpaid order
        if o['orderCode'] not in (1, 2, 3):
            return fail(10024, '订单状态不允许取消')
        release_order(o)
        o['orderCode'] = 99
    elif t == 2:  # confirm receipt
        if o['orderCode'] != 5:
            return fail(10024, '订单尚未发货')
        o['orderCode'] = 6
        o['isShowComment'] = 1
    elif t == 0:  # delete a closed order
        if o['orderCode'] not in (6, 99):
            return fail(10024, '订单未完成，不能删除')
        o['deleteFlag'] = 1
    else:
        return fail(10025, '未知操作')
    return ok()

@route('localhost', '/__shop/ship')
def ship(req):
    o = S.orders.get(num(req, 'orderId'))
    if not o or o['orderCode'] != 4:
        return 409, {'error': 'order not paid'}
    o.update(orderCode=5, packStatus=1, isShowLogistics=1, overDtm=now_ms() + 7 * 86400000)
    return order_view(o)

@ep('/order/addOrderVoucher')
def add_review(req):
    u = S.user(req)
    o = S.orders.get(num(req, 'orderId'))
    if not u or not o or o['userId'] != u['userId']:
        return fail(10023, '订单不存在')
    item = next((i for i in o['orderItem'] if i['goodsId'] == num(req, 'goodsId') and i['goodsSkuId'] == num(req, 'goodsSkuId')), None)
    if o['orderCode'] != 6 or not item:
        return fail(10026, '订单完成后才能评价')
    if item['isComment']:
        return fail(10027, '已经评价过了')
    item['isComment'] = 1
    r = {'voucherId': S.next_id(), 'orderId': o['orderId'], 'orderNo': o['orderNo'], 'userId': u['userId'], 'userAlias': u['userAlias'],
         'userMobile': u['userMobile'], 'shopId': o['shopId'], 'goodsId': item['goodsId'], 'goodsSkuId': item['goodsSkuId'],
         'voucherSign': req.get('voucherSign', ''), 'voucherNote': req.get('voucherNote', ''), 'isPic': num(req, 'isPic'),
         'pics': req.get('pics', ''), 'grade': num(req, 'grade', 5), 'voucherDtm': str(now_ms()), 'strVal1': u['userPic'],
         'isReply': 0, 'voucherReplyList': [], 'isSecondVoucher': 0}
    S.reviews.append(r)
    return ok(str(r['voucherId']))

# ---------------------------------------------------------------- coupons and cards

@ep('/coupons/getCouponsList')
def coupons_center(req):
    uid, shop = num(req, 'userId'), num(req, 'shopId')
    out = []
    for c in S.coupons.values():
        if (not shop or c['shopId'] == shop) and c['supplierId'] == (num(req, 'supplierId') or c['supplierId']):
            got = len([x for x in S.myCoupons if x['couponsId'] == c['couponsId']])
            mine = len([x for x in S.myCoupons if x['couponsId'] == c['couponsId'] and x['userId'] == uid])
            out.append(dict({k: c[k] for k in ('couponsId', 'couponsType', 'couponsVal', 'couponsLimitPrice', 'couponsLimit', 'dayLimit',
                                               'dayNumber', 'couponsNumber', 'getLimit')},
                            endDay=now_ms() + c['dayNumber'] * 86400000, getNumber=got, receiveNum=mine))
    return ok(page(out, req))

@ep('/coupons/receiveCoupons')
def receive_coupon(req):
    u = S.user(req)
    if not u:
        return fail(*NOT_LOGGED)
    c = S.coupons.get(num(req, 'couponsId'))
    if not c:
        return fail(10032, '优惠券不存在')
    if len([x for x in S.myCoupons if x['couponsId'] == c['couponsId']]) >= c['couponsNumber']:
        return fail(10033, '优惠券已领完')
    if len([x for x in S.myCoupons if x['couponsId'] == c['couponsId'] and x['userId'] == u['userId']]) >= c['getLimit']:
        return fail(10034, '已达领取上限')
    S.myCoupons.append({'couponsItemId': S.next_id(), 'couponsId': c['couponsId'], 'userId': u['userId'], 'statusCode': 1,
                        'couponsCode': 'C%d' % S.seq, 'userGetDtm': now_ms(), 'beginDay': now_ms(), 'createdDtm': now_ms(),
                        'endDay': now_ms() + c['dayNumber'] * 86400000, 'orderId': 0, 'orderCode': '', 'couponsUseDtm': 0})
    return ok()

def expire_coupons():
    for ci in S.myCoupons:
        if ci['statusCode'] == 1 and ci['endDay'] < now_ms():
            ci['statusCode'] = 3

@ep('/coupons/getMyCouponsList')
def my_coupons(req):
    expire_coupons()
    uid, t = num(req, 'userId'), num(req, 'type')
    return ok(page([coupon_view(ci) for ci in S.myCoupons if ci['userId'] == uid and (not t or ci['statusCode'] == t)], req))

@ep('/coupons/getMyCanUseCouponsList')
def can_use_coupons(req):
    expire_coupons()
    lines = list(zip(idlist(req.get('goodsId')), idlist(req.get('goodsSkuId')), idlist(req.get('number'))))
    lines = [l for l in lines if l[0] in S.goods]
    items, total, _ = price_lines(lines, '[]')
    out = [coupon_view(ci) for ci in usable_coupons(num(req, 'userId'), items, total)]
    for v in out:
        v['statusCod'] = v['statusCode']
    return ok(out)

@ep('/coupons/getCouponsGoodsList')
def coupon_goods(req):
    c = S.coupons.get(num(req, 'couponsId'))
    if not c:
        return fail(10032, '优惠券不存在')
    gl = [g for g in S.goods.values() if g['shopId'] == c['shopId'] and (not c['goodsIds'] or g['goodsId'] in c['goodsIds'])]
    return ok(page([goods_view(g, num(req, 'userId')) for g in gl], req))

@ep('/rechargeCard/getMyRechargeCard')
def my_cards(req):
    uid, t = num(req, 'userId'), num(req, 'type')
    for c in S.myCards:
        if c['statusCode'] == 1 and c['endDay'] < now_ms():
            c['statusCode'] = 3
    return ok(page([card_view(c) for c in S.myCards if c['bindUserId'] == uid and (not t or c['statusCode'] == t)], req))

@ep('/rechargeCard/activationRechargeCard')
def activate_card(req):
    u = S.user(req)
    if not u:
        return fail(*NOT_LOGGED)
    rc = next((c for c in S.rechargeCards if c['cardSeq'] == req.get('cardSeq')), None)
    if not rc or rc['cardPwd'] != req.get('cardPwd'):
        return fail(10035, '卡号或密码错误')
    if any(c['cardSeq'] == rc['cardSeq'] for c in S.myCards):
        return fail(10036, '该卡已被激活')
    S.myCards.append(new_card(u['userId'], rc['supplierId'], rc['cardPrice'], rc['dayNumber'], rc['cardSeq'], rc['cardPwd']))
    return ok()

@ep('/rechargeCard/getRechargeSaleCardList')
def sale_cards(req):
    sid = num(req, 'supplierId')
    return ok(page([dict(c, goodsStockNumber=c['stockNumber'], number=1, beginDay=now_ms(), endDay=now_ms() + c['dayNumber'] * 86400000)
                    for c in S.saleCards.values() if c['supplierId'] == sid], req))

@ep('/rechargeCard/purchaseRechargeSaleCard')
def buy_sale_card(req):
    u = S.user(req)
    if not u:
        return fail(*NOT_LOGGED)
    sc = S.saleCards.get(num(req, 'cardId'))
    if not sc:
        return fail(10037, '充值卡不存在')
    if sc['stockNumber'] <= 0:
        return fail(10020, '库存不足')
    sc['stockNumber'] -= 1
    o = recharge_order(u, sc['supplierId'], sc['shopId'], 6, sc['saleCardName'], sc['saleCardPic'], sc['salePrice'], num(req, 'addressId'))
    o['_saleCard'] = sc['cardId']
    return ok(order_view(o))

def recharge_order(u, supplier_id, shop_id, order_type, name, pic, price, address_id):
    oid = S.next_id()
    addr = next((a for a in S.addresses if a['addressId'] == address_id), None) or {}
    item = {'orderItemId': S.next_id(), 'orderId': oid, 'goodsId': 0, 'goodsSkuId': 0, 'goodsName': name, 'goodsFullName': name,
            'goodsPic': pic, 'goodsDesc': name, 'unitPrice': price, 'number': 1, 'totalPrice': price, 'amountPrice': price,
            'orderAllotPrice': 0, 'isComment': 1, 'isBack': 0, 'activityId': 0, 'goodsSkuName': '', 'itemVals': '', 'unit': ''}
    o = {'orderId': oid, 'orderNo': 'LY%d%04d' % (int(time.time()), oid), 'orderType': order_type, 'supplierId': supplier_id,
         'shopId': shop_id, 'userId': u['userId'], 'totalPrice': price, 'activityPrice': 0, 'couponsPrice': 0, 'rechargeCardPrice': 0,
         'postPrice': 0, 'totalCouponsPrice': 0, 'amountPrice': price, 'paymentPrice': price, 'addressId': address_id,
         'adName': addr.get('adName', ''), 'adPhone': addr.get('adPhone', ''), 'strAddress': addr.get('strAddress', ''), 'adJson': '',
         'payType': 0, 'orderCode': 1, 'payStatus': 0, 'packStatus': 0, 'isBack': 0, 'deleteFlag': 0, 'hasInvoice': 0,
         'createdDtm': now_ms(), 'overDtm': now_ms() + 30 * 60000, 'orderItem': [item], 'orderCouponsActivity': [], 'orderVoucher': [],
         'intVal1': 0, 'strVal1': '', 'paymentBack': '', '_couponItem': 0, '_cards': []}
    S.orders[oid] = o
    return o

@ep('/rechargeGoods/getRechargeGoodsList')
def recharge_goods(req):
    return ok(page([g for g in S.rechargeGoods.values() if g['supplierId'] == num(req, 'supplierId')], req))

@ep('/rechargeGoods/getRechargeGoodsDetail')
def recharge_goods_detail(req):
    g = S.rechargeGoods.get(num(req, 'goodsId'))
    return ok(g) if g else fail(10038, '充值商品不存在')

@ep('/rechargeGoods/recharge')
def recharge(req):
    u = S.user(req)
    g = S.rechargeGoods.get(num(req, 'goodsId'))
    if not u or not g:
        return fail(*NOT_LOGGED) if not u else fail(10038, '充值商品不存在')
    o = recharge_order(u, g['supplierId'], S.supplier(g['supplierId'])['shopId'], 2, g['goodsDesc'], g['goodsPic'], g['topUpAmount'],
                       num(req, 'addressId'))
    o['_recharge'] = g['goodsId']
    return ok({k: o[k] for k in ('orderId', 'supplierId', 'userId', 'orderNo', 'paymentPrice')})

@ep('/pay/getFundRecordPageList')
def fund_records(req):
    uid, t = num(req, 'userId'), num(req, 'type')
    fl = [f for f in reversed(S.funds) if f['userId'] == uid and (not t or (t == 1 and f['incomeAmount'] > 0) or (t == 2 and f['costAmount'] > 0))]
    return ok([dict(f, total=len(fl)) for f in page(fl, req)])

# ---------------------------------------------------------------- pay

@ep('/pay/getMyBalance')
def my_balance(req):
    u = S.user(req)
    return ok({'availableBalance': r2(u['balance'])}) if u else fail(*NOT_LOGGED)

@ep('/pay/getPayWayList')
def pay_ways(req):
    return ok(S.misc['payWays'])

@ep('/pay/hasSetPayPassword')
def has_pay_pwd(req):
    u = S.user(req)
    if not u:
        return fail(*NOT_LOGGED)
    return ok('10045' if u['payPassword'] else '10046')

@ep('/pay/forgetPayPassword')
def set_pay_pwd(req):
    u = S.user(req)
    if not u:
        return fail(*NOT_LOGGED)
    u['payPassword'] = req.get('password')
    return ok()

@ep('/pay/validatePayPassword')
def check_pay_pwd(req):
    u = S.user(req)
    if not u:
        return fail(*NOT_LOGGED)
    if not u['payPassword']:
        return fail(10046, '请先设置支付密码')
    if u['payPassword'] != req.get('password'):
        return fail(10047, '支付密码错误')
    S.payVerified.add(u['userId'])
    return ok()

def payable(req):
    u = S.user(req)
    if not u:
        return None, fail(*NOT_LOGGED)
    o = S.orders.get(num(req, 'orderId'))
    if not o or o['userId'] != u['userId'] or o['orderNo'] != req.get('orderNo', o['orderNo']):
        return None, fail(10023, '订单不存在')
    if o['orderCode'] not in (1, 2, 3):
        return None, fail(10040, '订单已支付或已关闭')
    return (u, o), None

@ep('/pay/payByAccount')
def pay_by_account(req):
    uo, err = payable(req)
    if err:
        return err
    u, o = uo
    if u['userId'] not in S.payVerified:
        return fail(10047, '请先验证支付密码')
    S.payVerified.discard(u['userId'])
    if u['balance'] + 1e-9 < o['paymentPrice']:
        return fail(10041, '余额不足')
    u['balance'] = r2(u['balance'] - o['paymentPrice'])
    S.fund(u, 'CONSUME', 0, o['paymentPrice'], '订单支付 ' + o['orderNo'])
    mark_paid(o, 3)
    return ok()

def third_party(req, kind):
    uo, err = payable(req)
    if err:
        return err
    u, o = uo
    amount = money(req, 'totalAmount', o['paymentPrice'])
    o['_pending'] = {'kind': kind, 'amount': amount, 'balance': money(req, 'availableBalance')}
    return o

@ep('/pay/weixin')
def pay_weixin(req):
    o = third_party(req, 'weixin')
    if 'errorCode' in o:
        return o
    nonce = uuid.uuid4().hex[:16]
    return ok({'appId': 'wx-stub-app', 'partnerId': '1900000109', 'prePayId': 'wx%d' % o['orderId'], 'nonceStr': nonce,
               'timestamp': str(int(time.time())), 'sign': hashlib.md5(('%s%s' % (o['orderNo'], nonce)).encode()).hexdigest().upper()})

@ep('/pay/alipay')
def pay_alipay(req):
    o = third_party(req, 'alipay')
    if 'errorCode' in o:
        return o
    return ok('app_id=alipay-stub&biz_content={"out_trade_no":"%s","total_amount":"%.2f","subject":"乐购订单"}&charset=utf-8'
              '&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=%s&version=1.0&sign=stub'
              % (o['orderNo'], o['_pending']['amount'], time.strftime('%Y-%m-%d %H:%M:%S')))

# ---------------------------------------------------------------- after-sales

def back_order(req, o, btype, items, price):
    b = {'backOrderId': S.next_id(), 'backOrderNo': 'BO%d' % S.seq, 'orderId': o['orderId'], 'orderNo': o['orderNo'], 'userId': o['userId'],
         'backOrderType': btype, 'statusCode': 1, 'reason': req.get('reason', ''), 'refundNote': req.get('refundNote', ''),
         'uploadPics': req.get('uploadPics', ''), 'backPrice': price, 'actualRefundAmount': 0.0, 'backType': num(req, 'backType'),
         'createdDtm': str(now_ms()), 'lastDtm': '', 'overDtm': str(now_ms() + 2 * 86400000),
         'backOrderItemList': [{'goodsName': i['goodsName'], 'goodsPic': i['goodsPic'], 'number': n, 'unitPrice': i['unitPrice'],
                                'orderItemId': i['orderItemId']} for i, n in items],
         'backPickup': None, 'backExpress': None}
    if b['backType'] == 1:
        b['backPickup'] = {k: req.get(k, '') for k in ('adName', 'adPhone', 'strProvince', 'strCity', 'strArea', 'strAddress')}
    elif b['backType'] == 2:
        ba = next((a for a in S.misc['backAddresses'] if a['backAddressId'] == num(req, 'backAddressId')), None)
        b['backExpress'] = dict(ba or {}, expressNo='')
    for i, _ in items:
        i['isBack'] = 1
    o['isBack'] = 1
    S.backOrders.append(b)
    return b

def refund_now(b, o):
    """Money goes back at once for refunds: to the balance for the part paid from it."""
    b.update(statusCode=6, actualRefundAmount=b['backPrice'], lastDtm=str(now_ms()))
    u = S.users[o['userId']]
    if o['payType'] == 3 and b['backPrice'] > 0:
        u['balance'] = r2(u['balance'] + b['backPrice'])
        S.fund(u, 'REFUND', b['backPrice'], 0, '退款 ' + b['backOrderNo'])
    o['_refunded'] = r2(o.get('_refunded', 0) + b['backPrice'])
    if all(i['isBack'] for i in o['orderItem']) and o['orderCode'] == 4:
        o['orderCode'] = 99

def refundable(o):
    return r2(o['paymentPrice'] + o['rechargeCardPrice'] - o.get('_refunded', 0))

def after_sale(req, whole, kind):
    o = my_order(req)
    if not o:
        return fail(10023, '订单不存在')
    if o['orderCode'] not in (4, 5, 6):
        return fail(10050, '该订单不能申请售后')
    if whole:
        items = [(i, i['number']) for i in o['orderItem'] if not i['isBack']]
    else:
        items = [(i, num(req, 'number', i['number'])) for i in o['orderItem'] if i['orderItemId'] == num(req, 'orderItemId') and not i['isBack']]
    if not items:
        return fail(10052, '商品已申请过售后')
    price = money(req, 'backPrice')
    if price > refundable(o) + 1e-9:
        return fail(10053, '退款金额超出可退金额')
    if kind == 'refund':
        b = back_order(req, o, 1 if o['orderCode'] == 4 else 2, items, price)
        refund_now(b, o)
    else:
        back_order(req, o, num(req, 'backOrderType', 3), items, price)
    return ok('success')

@ep('/backOrder/setBackOrderRefundAll')
def refund_all(req):
    return after_sale(req, True, 'refund')

@ep('/backOrder/setBackOrderRefundSingle')
def refund_single(req):
    return after_sale(req, False, 'refund')

@ep('/backOrder/setBackOrderReturnAll')
def return_all(req):
    return after_sale(req, True, 'return')

@ep('/backOrder/setBackOrderReturnSingle')
def return_single(req):
    return after_sale(req, False, 'return')

@ep('/backOrder/cannelOrder')
def cancel_paid(req):
    o = my_order(req)
    if not o:
        return fail(10023, '订单不存在')
    if o['orderCode'] in (1, 2, 3):
        release_order(o)
        o['orderCode'] = 99
        return ok()
    if o['orderCode'] != 4:
        return fail(10024, '订单已发货，请申请售后')
    b = back_order(req, o, 1, [(i, i['number']) for i in o['orderItem']], min(money(req, 'backPrice', refundable(o)), refundable(o)))
    refund_now(b, o)
    release_order(dict(o, _couponItem=0, _cards=[]))
    o['orderCode'] = 99
    return ok()

@ep('/backOrder/getBackPrice')
def back_price(req):
    o = my_order(req)
    if not o:
        return fail(10023, '订单不存在')
    item = next((i for i in o['orderItem'] if i['orderItemId'] == num(req, 'orderItemId')), None)
    if item:
        n = num(req, 'number', item['number'])
        price = min(refundable(o), r2(item['amountPrice'] * n / item['number']))
    else:
        price = refundable(o)
    return ok({'backPrice': '%.2f' % price})

@ep('/backOrder/getBackReason')
def back_reasons(req):
    t = num(req, 'type')  # 0 asks the reasons of every type
    return ok([{'reason': r, 'type': int(k)} for k, rs in S.misc['backReasons'].items() if t in (0, int(k)) for r in rs])

@ep('/backOrder/getBackAddress')
def back_addresses(req):
    return ok(page([a for a in S.misc['backAddresses'] if a['shopId'] == num(req, 'shopId')], req))

@ep('/backOrder/doorPicking')
def door_picking(req):
    s = S.supplier_of_shop(num(req, 'shopId'))
    if str(req.get('city')) != s['city']:
        return fail(10054, '该地址不支持上门取件')
    S.doorPickings.append({k: req.get(k) for k in ('userId', 'shopId', 'province', 'city', 'area', 'address')})
    return ok('success')

@ep('/backOrder/getCustomerServiceList')
def service_list(req):
    uid, oid = num(req, 'userId'), num(req, 'orderId')
    ol = [o for o in S.orders.values() if o['userId'] == uid and o['orderCode'] in (4, 5, 6) and o['orderType'] in (0, 1, 5)
          and (not oid or o['orderId'] == oid) and not o['deleteFlag']]
    out = []
    for o in sorted(ol, key=lambda o: -o['orderId']):
        v = order_view(o)
        v['orderItem'] = [dict(i, backCodeJson='', intVal1=0, intVal2=0) for i in o['orderItem']]
        v['expressCompanyNo'] = ''
        v['isShowCustomer'] = 1
        out.append(v)
    return ok(page(out, req))

@ep('/backOrder/getBackOrderList')
def back_order_list(req):
    uid, oid = num(req, 'userId'), num(req, 'orderId')
    bl = [b for b in reversed(S.backOrders) if b['userId'] == uid and (not oid or b['orderId'] == oid)]
    return ok(page(bl, req))

@ep('/backOrder/getBackOrderDetail')
def back_order_detail(req):
    b = next((b for b in S.backOrders if b['backOrderId'] == num(req, 'backOrderId') and b['userId'] == num(req, 'userId')), None)
    return ok(dict(b, nowDtm=str(now_ms()))) if b else fail(10055, '售后单不存在')

@ep('/backOrder/getExpressCompanyList')
def express_companies(req):
    return ok([{'expressCompany': c} for c in S.misc['expressCompanies']])

@ep('/backOrder/addExpressNo')
def add_express_no(req):
    b = next((b for b in S.backOrders if b['backOrderId'] == num(req, 'backOrderId')), None)
    if not b or b['backOrderType'] not in (3, 4):
        return fail(10055, '售后单不存在')
    if not req.get('expressNo'):
        return fail(10056, '请填写运单号')
    b['backExpress'] = dict(b['backExpress'] or {}, expressNo=req.get('expressNo'), expressCompany=req.get('expressCompany'))
    b['statusCode'] = 2
    return ok(req.get('expressNo'))

# ---------------------------------------------------------------- images and downloads

def png(name):
    """A small solid PNG whose colour follows the name."""
    c = hashlib.md5(name.encode()).digest()[:3]
    w = h = 64
    raw = b''.join(b'\x00' + bytes(c) * w for _ in range(h))

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))

@route('img.example', '/pot/show/', prefix=True)
def image(req):
    name = req.path[len('/pot/show/'):]
    if name in S.uploads:
        ext = name.rsplit('.', 1)[-1].lower()
        return 200, S.uploads[name], 'image/jpeg' if ext in ('jpg', 'jpeg') else 'image/' + ext
    return 200, png(name), 'image/png'

@route('downloads.example', '/pot/down/', prefix=True)
def download(req):
    name = req.path[len('/pot/down/'):]
    if name != S.misc['appVersion']['downloadUrl']:
        return 404, 'no such file'
    # the update package: a zip holding the version note
    body = ('leyaogo %s\n' % S.misc['appVersion']['appVersion']).encode()
    crc = zlib.crc32(body) & 0xffffffff
    fn = b'VERSION'
    local = struct.pack('<IHHHHHIIIHH', 0x04034b50, 20, 0, 0, 0, 0, crc, len(body), len(body), len(fn), 0) + fn + body
    central = struct.pack('<IHHHHHHIIIHHHHHII', 0x02014b50, 20, 20, 0, 0, 0, 0, crc, len(body), len(body), len(fn), 0, 0, 0, 0, 0, 0) + fn
    end = struct.pack('<IHHHHIIH', 0x06054b50, 0, 0, 1, 1, len(central), len(local), 0)
    return 200, local + central + end, 'application/vnd.android.package-archive'
