#!/usr/bin/env python3
"""Stand-in for the app's REST backend and media host, for tests and local runs (not the real server).

Serves HTTPS on the address that stubs/hosts gives backend.example: the API under /endpoint/ (only the
endpoints the app calls, answered in the shapes its callers parse) and media files on every other path
(https://media-storage.example/... and https://backend.example/uploads/...). State lives in memory,
loaded from seed.json at each start. Started by start.sh, stopped by stop.sh (see README.md).
"""
import io, json, math, mimetypes, os, re, shutil, ssl, struct, sys, threading, time, traceback, wave, zlib
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
RUN = os.path.join(HERE, 'run')
FILES = os.path.join(RUN, 'files')
ADDR = next(l.split()[0] for l in open(os.path.join(HERE, '..', 'hosts'))
            if not l.startswith('#') and 'backend.example' in l.split()[1:])
DB = json.load(open(os.path.join(HERE, 'seed.json')))
VIDEO_KINDS = ('video', 'interviewvideos')
USER_KEYS = ('username', 'email', 'sanyas_name', 'phone_number', 'city', 'country_id', 'state_id',
             'profile_photo', 'about_me', 'device')
LOCK = threading.Lock()
R = {}  # route table: API path (after /endpoint/, no trailing slash) -> handler(request)

for kind, items in DB['media'].items():
    for m in items:
        m.setdefault('file', '%s-%s.%s' % (kind, m['id'], 'mp4' if kind in VIDEO_KINDS else 'mp3'))
        m.setdefault('cover', 'cover-%s.png' % m['id'])
        for k, v in (('file_name', m['name']), ('quedisc', '1'), ('duration', '1'), ('plays', '0'),
                     ('isPublish', '1'), ('timeline', '2024-01-01 00:00:00'), ('added', '2024-01-01 00:00:00')):
            m.setdefault(k, v)
MEDIA = {m['id']: m for items in DB['media'].values() for m in items}


# ---- helpers -------------------------------------------------------------------------------------
def route(*paths):
    def deco(f):
        for p in paths:
            R[p] = f
        return f
    return deco


def now():
    return time.strftime('%Y-%m-%d %H:%M:%S')


def nid(table):
    return str(max([int(x['id']) for x in DB[table]] + [0]) + 1)


def one(table, **kw):
    return next((x for x in DB[table] if all(str(x.get(k)) == str(v) for k, v in kw.items())), None)


def num(x, default):
    try:
        return int(x)
    except (TypeError, ValueError):
        return default


def page(rows, r):
    off, lim = num(r.get('offset'), 0), num(r.get('limit'), None)
    return rows[off:] if lim is None else rows[off:off + lim]


def find(rows, term, *fields):
    t = (term or '').lower()
    return [x for x in rows if any(t in str(x.get(f) or '').lower() for f in fields)]


def unset(v):
    return v is None or str(v).lower() in ('', 'none', 'null', '0', 'false')


def ok(rows, **kw):
    return dict(error=0, message='', respon=rows, **kw)


def res(rows, message=''):
    return {'status': True, 'message': message, 'resultObject': rows}


def st(status, message):
    return {'status': status, 'message': message}


def pub(u):  # a user as the app reads it: every field a string, no password
    return dict({k: str(u.get(k) or '') for k in USER_KEYS}, id=u['id'], status='1', is_banned='0',
                added=u.get('added', ''), updated=u.get('updated', ''))


def uname(uid):
    u = one('users', id=uid)
    return u['username'] if u else ''


def song(track_id, track_type=None):
    m = MEDIA.get(str(track_id))
    return m and dict(m, track_type=str(track_type or ''))


def paid(uid):
    return any(p['user_id'] == str(uid) and p['until'] > time.time() for p in DB['payments'])


# ---- users -----------------------------------------------------------------------------------------
@route('appusers/login')
def login(r):
    u = one('users', email=(r.get('email') or '').lower())
    if u and u['password'] == r.get('password'):
        return {'error': 0, 'message': 'Login successful', 'respon': pub(u)}
    return {'error': 1, 'message': 'Incorrect credentials'}


@route('appusers/add')
def sign_up(r):
    email = (r.get('email') or '').lower()
    if not email or not r.get('password') or one('users', email=email):
        return {'message': 0, 'status': 'Email already exists' if one('users', email=email) else 'Email and password are required'}
    u = dict({k: str(r.get(k) or '') for k in USER_KEYS}, id=nid('users'), email=email,
             password=r.get('password'), added=now())
    DB['users'].append(u)
    return {'message': int(u['id']), 'status': 'Registration successful, please log in with your e-mail and password'}


@route('appusers/reset')
def reset(r):
    if one('users', email=(r.get('email') or '').lower()):
        return {'error': 0, 'message': 'Password reset link sent to your email !'}
    return {'error': 1, 'message': 'No account found for this email'}


@route('appusers/userinfo')
def user_info(r):
    u = one('users', id=r.arg)
    return dict(pub(u), error=0) if u else {'error': 1, 'message': 'User not found'}


@route('appusers/update')
def update_profile(r):
    u = one('users', id=r.get('id'))
    if not u:
        return {'message': 0, 'status': 'User not found'}
    u.update({k: str(r.get(k)) for k in USER_KEYS if k != 'email' and not unset(r.get(k))}, updated=now())
    return {'message': int(u['id']), 'status': 'Profile updated'}


@route('appusers/search')
def search_users(r):
    return ok(page([pub(u) for u in find(DB['users'], r.get('searchterm'), 'username', 'email', 'sanyas_name')], r))


@route('appusers/alltutorials')
def tutorials(r):
    return ok(page(DB['tutorials'], r))


@route('appusers/generatelink')
def share_link(r):
    m = MEDIA.get(str(r.get('av_id')))
    if not m:
        return {'error': 1, 'message': 'Unknown media'}
    q = urllib.parse.urlencode({k: r.get(k) for k in ('media_type', 'media_category', 'av_id', 'user_id') if r.get(k) is not None})
    return ok({'name': m['name'], 'cover': m['cover'], 'link': 'https://backend.example/share?' + q})


def upload(folder):
    def handler(r):
        name, data = r.upload
        name = '%d-%s' % (time.time() * 1000, re.sub(r'[^A-Za-z0-9._-]', '_', os.path.basename(name or 'image.jpg')))
        path = os.path.join(FILES, folder, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'wb').write(data)
        return {'error': 0, 'message': 'Uploaded', 'upload_data': {'file_name': name}}
    return handler


R['appusers/upload'] = R['uploadFile'] = upload('userprofile')
R['community/upload'] = upload('community/images')
R['event/upload'] = upload('event')


# ---- places ----------------------------------------------------------------------------------------
R['country/getAllCountries'] = R['country/getAllCountry'] = lambda r: res(DB['countries'])
R['country/getAllStateByCountryId'] = lambda r: res([x for x in DB['states'] if x['country_id'] == str(r.get('id'))])
R['country/getAllCityByStateId'] = lambda r: res([x for x in DB['cities'] if x['state_id'] == str(r.get('id'))])
R['country/getAllAshramByStateId'] = lambda r: res([x for x in DB['centers'] if x['state_id'] == str(r.get('id'))])


# ---- read-only catalogue -----------------------------------------------------------------------------
def media_search(kind):
    def handler(r):
        rows = [m for m in DB['media'][kind] if all(unset(r.get(k)) or m.get(k) is None or str(m[k]) == str(r.get(k))
                                                      for k in ('quedisc', 'album_id', 'media_type_id', 'type'))]
        rows = find(rows, r.get('searchterm'), 'name', 'album')
        if r.get('should_orderby_name') is True:  # one row per series (album), named after it, by name
            series = {}
            for m in rows:
                series.setdefault(m.get('album') or m['name'], dict(m, name=m.get('album') or m['name']))
            rows = sorted(series.values(), key=lambda m: m['name'])
        if r.get('timelinefilter') is True:
            rows = sorted(rows, key=lambda m: m['timeline'], reverse=True)
        return ok(page(rows, r))
    return handler


def media_by_category(kind):
    def handler(r):
        cat = r.get('id') or r.get('type')
        return ok(page([m for m in DB['media'][kind] if unset(cat) or m.get('media_type_id') in (None, str(cat))], r))
    return handler


for path, kind in (('track/searchquedisc', 'track'), ('videocast/searchquedisc', 'video'), ('music/search', 'music'),
                   ('bhajan/search', 'bhajan'), ('satsang/search', 'satsang'), ('meditation/search', 'meditation'),
                   ('interview/search', 'interview'), ('interviewvideos/search', 'interviewvideos'),
                   ('joke/search', 'joke')):
    R[path] = media_search(kind)
for path, kind in (('track/alltrackbymediatype', 'track'), ('track/alltrackbycategory', 'track'),
                   ('videocast/allvideobymediatype', 'video'), ('videocast/allvideobycategory', 'video'),
                   ('music/allmusicbycategory', 'music'), ('meditation/allmeditationbycategory', 'meditation'),
                   ('interview/allinterviewbycategory', 'interview')):
    R[path] = media_by_category(kind)
R['videocast/allmediatype'] = lambda r: ok(page(DB['categories'], r))
R['slider/all'] = lambda r: dict(ok(page(DB['sliders'], r)), status=True)
R['getAddLiveLink'] = lambda r: dict(ok(DB['ads']), status=True)
R['news/search'] = lambda r: ok(page(find(DB['news'], r.get('searchterm'), 'title', 'description'), r))
R['news/newsbyid'] = lambda r: dict(one('news', id=r.get('id')), error=0) if one('news', id=r.get('id')) \
    else {'error': 1, 'message': 'News not found'}
R['product/search'] = lambda r: ok(page(find(DB['products'], r.get('searchterm'), 'title', 'description'), r))
R['event/alleventplans'] = lambda r: ok(DB['plans'])


# ---- subscriptions and donations ---------------------------------------------------------------------
@route('Subscription/userSubscriptionByUserId')
def user_subscription(r):
    p = paid(r.get('userId'))
    return st(p, 'Subscription active' if p else 'No active subscription')


@route('Subscription/subscriptionInfoByUserId')
def subscription_info(r):
    return {'status': True, 'subscriptionStatus': '2' if paid(r.arg) else '1', 'message': ''}


@route('Subscription/addSubscription', 'Subscription/addDonation')
def payment(r):
    donation = r.path.startswith('Subscription/addDonation')
    if not one('users', id=r.get('user_id')) or unset(r.get('token_id')):
        return st(False, 'Payment not recorded: unknown user or missing payment token')
    rec = dict({k: r.get(k) for k in ('token_id', 'name', 'email', 'month', 'amount')}, user_id=str(r.get('user_id')), at=now())
    if donation:
        DB['donations'].append(rec)
        return st(True, 'Thank you for your donation')
    months = num(r.get('month'), 0)
    if months not in (1, 6, 12):
        return st(False, 'Payment not recorded: month must be 1, 6 or 12')
    start = max([p['until'] for p in DB['payments'] if p['user_id'] == rec['user_id']] + [time.time()])
    rec['until'] = start + months * 30 * 86400
    DB['payments'].append(rec)
    return st(True, 'Subscribed until ' + time.strftime('%Y-%m-%d', time.localtime(rec['until'])))


# ---- playlists and recently played -------------------------------------------------------------------
def playlist_row(p):
    return {k: v for k, v in p.items() if k != 'tracks'}


R['playlist/alluserplaylist'] = lambda r: ok([playlist_row(p) for p in DB['playlists'] if p['user_id'] == str(r.get('user_id'))])


@route('playlist/add')
def create_playlist(r):
    if not one('users', id=r.get('user_id')) or unset(r.get('name')):
        return {'error': 1, 'message': 'User and name are required'}
    if one('playlists', user_id=r.get('user_id'), name=r.get('name')):
        return {'error': 1, 'message': 'Playlist already exists'}
    p = {'id': nid('playlists'), 'name': r.get('name'), 'user_id': str(r.get('user_id')), 'is_private': '0',
         'added': now(), 'tracks': []}
    DB['playlists'].append(p)
    return {'error': 0, 'message': 'Playlist created', 'respon': playlist_row(p)}


@route('playlist/delete')
def delete_playlist(r):
    p = one('playlists', id=r.get('id'))
    if not p:
        return {'error': 1, 'message': 'Playlist not found'}
    DB['playlists'].remove(p)
    return {'error': 0, 'message': 'Playlist deleted'}


@route('playtrack/alltrack')  # the app asks for playtrack/alltrack/} ?id=<playlist id>
def playlist_tracks(r):
    p = one('playlists', id=r.get('id'))
    return ok([[song(t['track_id'], t['track_type'])] for t in (p['tracks'] if p else []) if song(t['track_id'])])


@route('playtrack/add')
def add_to_playlist(r):
    p, tid = one('playlists', id=r.get('playlist_id')), str(r.get('track_id'))
    if not p or tid not in MEDIA:
        return {'error': 2, 'message': 'Unknown playlist or track'}
    if any(t['track_id'] == tid for t in p['tracks']):
        return {'error': 1, 'message': 'Already added'}
    p['tracks'].append({'track_id': tid, 'track_type': str(r.get('track_type') or '')})
    return {'error': 0, 'message': 'Added successfully'}


@route('recent_playtrack/add')
def add_recent(r):
    uid, tid = str(r.get('user_id')), str(r.get('track_id'))
    if tid not in MEDIA or not one('users', id=uid):
        return {'error': 1, 'message': 'Unknown user or track'}
    DB['recent'] = [x for x in DB['recent'] if (x['user_id'], x['track_id']) != (uid, tid)]
    DB['recent'].insert(0, {'user_id': uid, 'track_id': tid, 'track_type': str(r.get('track_type') or '')})
    return {'error': 0, 'message': 'Added to recently played'}


R['recent_playtrack/recent_play'] = lambda r: ok(
    [[song(x['track_id'], x['track_type'])] for x in DB['recent'] if x['user_id'] == str(r.get('id'))][:20])


# ---- communities -------------------------------------------------------------------------------------
def member_row(m):
    c, u = one('communities', id=m['community_id']) or {}, one('users', id=m['user_id']) or {}
    return dict(m, community_name=c.get('name', ''), username=u.get('username', ''),
                profile_photo=u.get('profile_photo', ''), status='1')


def post_row(p):
    row = dict(p, username=uname(p['user_id']))
    if p['track_type'] == '6':
        e = one('events', id=p['track_id']) or {}
        return dict(row, track_name=e.get('name', ''), name=e.get('name', ''), file=e.get('address', ''),
                    cover=e.get('image', ''), from_date=e.get('from_date', ''), to_date=e.get('to_date', ''))
    m = MEDIA.get(p['track_id'], {})
    return dict(row, track_name=m.get('name', ''), name=m.get('name', ''), file=m.get('file', ''),
                file_name=m.get('file_name', ''), cover=m.get('cover', ''))


@route('community/allcombyusrid')
def my_communities(r):
    rows = []
    for m in DB['members']:
        c = one('communities', id=m['community_id'])
        if m['user_id'] == r.arg and c:
            rows.append(dict(c, community_name=c['name'], action=m['action'], request=m['request'],
                             user_id=m['user_id'], username=uname(c['parent_user_id'])))
    return res(rows)


R['community/search'] = lambda r: ok(page(find(DB['communities'], r.get('searchterm'), 'name', 'short_info'), r))


@route('community/addusrtocom')
def join_or_invite(r):
    c, uid = one('communities', id=r.get('community_id')), str(r.get('user_id'))
    if not c or not one('users', id=uid):
        return st(False, 'Community or user not found')
    if one('members', community_id=c['id'], user_id=uid):
        return st(False, 'Already a member or request pending')
    DB['members'].append({'id': nid('members'), 'community_id': c['id'], 'user_id': uid, 'action': '1',
                          'request': str(r.get('request') or '2'), 'created_at': now()})
    return st(True, 'Invitation sent' if str(r.get('request')) == '1' else 'Request sent to the community admin')


@route('community/acceptrejectcomrequest')
def accept_reject(r):
    m = one('members', community_id=r.get('community_id'), user_id=r.get('user_id'))
    if not m or str(r.get('action')) not in ('2', '3'):
        return st(False, 'Request not found')
    m['action'] = str(r.get('action'))
    return st(True, 'Request accepted' if m['action'] == '2' else 'Request rejected')


R['community/allcomusrbycomid'] = lambda r: res(page([member_row(m) for m in DB['members']
                                                      if m['community_id'] == str(r.get('id'))], r))


@route('community/deleteusrfromcom')
def remove_member(r):
    c = one('communities', id=r.get('community_id'))
    m = one('members', community_id=r.get('community_id'), user_id=r.get('user_id'))
    if not c or c['parent_user_id'] != str(r.get('parent_user_id')):
        return st(False, 'Only the community admin can remove members')
    if not m or m['user_id'] == c['parent_user_id']:
        return st(False, 'Member not found')
    DB['members'].remove(m)
    return st(True, 'Removed from community')


R['community/allpostbycommunityid'] = lambda r: res(page([post_row(p) for p in reversed(DB['posts'])
                                                          if p['community_id'] == str(r.get('id'))], r))
R['community/allcommentpostbycommunityid'] = lambda r: res(page(
    [dict(c, username=uname(c['user_id']), profile_photo=(one('users', id=c['user_id']) or {}).get('profile_photo', ''))
     for c in DB['comments'] if c['community_id'] == str(r.get('id'))], r))


@route('community/addcomcommentpost', 'community/addcompost')
def comment_or_share(r):
    post = r.path.startswith('community/addcompost')
    if not one('communities', id=r.get('community_id')) or not one('users', id=r.get('user_id')):
        return st(False, 'Community or user not found')
    row = {k: str(r.get(k) or '') for k in ('community_id', 'user_id', 'comment')}
    if post:
        if not (one('events', id=r.get('track_id')) if str(r.get('track_type')) == '6' else MEDIA.get(str(r.get('track_id')))):
            return st(False, 'Nothing to share')
        DB['posts'].append(dict(row, id=nid('posts'), track_id=str(r.get('track_id')),
                                track_type=str(r.get('track_type')), createdAt=now()))
        return st(True, 'Shared to community')
    if not row['comment'].strip():
        return st(False, 'Enter something to post')
    DB['comments'].append(dict(row, id=nid('comments'), created_at=now()))
    return st(True, 'Comment posted')


@route('community/addcom', 'Community/updatecom')
def save_community(r):
    fields = {k: str(r.get(k) or '') for k in ('name', 'image_url', 'short_info', 'long_info', 'type')}
    if not fields['name'] or not one('users', id=r.get('parent_user_id')):
        return st(False, 'Community name and owner are required')
    if r.path.startswith('community/addcom'):
        c = dict(fields, id=nid('communities'), parent_user_id=str(r.get('parent_user_id')), created_at=now())
        DB['communities'].append(c)
        DB['members'].append({'id': nid('members'), 'community_id': c['id'], 'user_id': c['parent_user_id'],
                              'action': '2', 'request': '0', 'created_at': now()})
        return st(True, 'Community created')
    c = one('communities', id=r.get('community_id'), parent_user_id=r.get('parent_user_id'))
    if not c:
        return st(False, 'Community not found')
    c.update({k: v for k, v in fields.items() if v})  # an empty image_url keeps the old image
    return st(True, 'Community updated')


@route('community/deletecom')
def delete_community(r):
    c = one('communities', id=r.get('community_id'), parent_user_id=r.get('parent_user_id'))
    if not c:
        return st(False, 'Community not found')
    DB['communities'].remove(c)
    for t in ('members', 'posts', 'comments'):
        DB[t] = [x for x in DB[t] if x['community_id'] != c['id']]
    return st(True, 'Community deleted')


# ---- events ------------------------------------------------------------------------------------------
EVENT_KEYS = ('user_id', 'event_plan_id', 'name', 'address', 'from_date', 'to_date', 'image', 'website_link')

R['event/alleventbyusrid'] = lambda r: res(sorted(
    [dict(e, username=uname(e['user_id']), like='1' if one('attendees', event_id=e['id'], user_id=r.arg) else '0')
     for e in DB['events']], key=lambda e: e['from_date']))


@route('event/addevent', 'event/updateevent')
def save_event(r):
    fields = {k: str(r.get(k) or '') for k in EVENT_KEYS}
    if not one('users', id=fields['user_id']) or not fields['name']:
        return st(False, 'Event name and user are required')
    if r.path.startswith('event/addevent'):
        DB['events'].append(dict(fields, id=nid('events'), is_banned='0', created_at=now()))
        return st(True, 'Event added')
    e = one('events', id=r.get('event_id'), user_id=fields['user_id'])
    if not e:
        return st(False, 'Event not found')
    e.update({k: v for k, v in fields.items() if v})
    return st(True, 'Event updated')


@route('event/addeventuser', 'event/removeeventuser')
def attend(r):
    e, uid = one('events', id=r.get('event_id')), str(r.get('user_id'))
    a = one('attendees', event_id=r.get('event_id'), user_id=uid)
    if not e or not one('users', id=uid):
        return st(False, 'Event or user not found')
    if r.path.startswith('event/addeventuser'):
        if a:
            return st(False, 'You already attend this event')
        DB['attendees'].append({'event_id': e['id'], 'user_id': uid})
        return st(True, 'You attend this event')
    if not a:
        return st(False, 'You do not attend this event')
    DB['attendees'].remove(a)
    return st(True, 'You no longer attend this event')


R['event/alluserbyeventid'] = lambda r: res(
    [{'id': u['id'], 'user_id': u['id'], 'username': u['username'], 'name': u.get('sanyas_name') or u['username'],
      'profile_photo': u.get('profile_photo', '')} for a in DB['attendees'] if a['event_id'] == r.arg
     for u in [one('users', id=a['user_id'])] if u])


# ---- generated media files ---------------------------------------------------------------------------
def png(w=48, h=48, rgb=(214, 140, 60)):
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    raw = b''.join(b'\0' + bytes(rgb) * w for _ in range(h))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def wav(seconds=1, rate=8000, hz=440):
    out = io.BytesIO()
    with wave.open(out, 'wb') as w:
        w.setnchannels(1), w.setsampwidth(2), w.setframerate(rate)
        w.writeframes(b''.join(struct.pack('<h', int(8000 * math.sin(2 * math.pi * hz * i / rate)))
                               for i in range(seconds * rate)))
    return out.getvalue()


def mp4(frames=10, fps=10, mbs=2):
    """A tiny H.264 (baseline, I_PCM macroblocks) video in an MP4 file: a grey square fading in, 1 s."""
    def nal(kind, bits):  # bits: string of '0'/'1'; adds rbsp trailing bits and emulation prevention
        bits += '1' + '0' * (-(len(bits) + 1) % 8)
        out, zeros = bytearray([0x60 | kind]), 0
        for b in int(bits, 2).to_bytes(len(bits) // 8, 'big'):
            if zeros >= 2 and b <= 3:
                out.append(3)
                zeros = 0
            out.append(b)
            zeros = zeros + 1 if b == 0 else 0
        return bytes(out)
    u = lambda n, x: format(x, '0%db' % n)
    ue = lambda x: '0' * ((x + 1).bit_length() - 1) + format(x + 1, 'b')
    sps = nal(7, u(8, 66) + u(8, 0xC0) + u(8, 10) + ue(0) + ue(0) + ue(2) + ue(1) + '0' + ue(mbs - 1) + ue(mbs - 1) + '1100')
    pps = nal(8, ue(0) + ue(0) + '00' + ue(0) + ue(0) + ue(0) + '0' + '00' + ue(0) * 3 + '100')
    samples = []
    for f in range(frames):
        bits = ue(0) + ue(7) + ue(0) + u(4, 0) + ue(f % 2) + '00' + ue(0) + ue(1)
        for _ in range(mbs * mbs):  # mb_type I_PCM, alignment, 256 luma + 128 chroma samples
            bits += ue(25)
            bits += '0' * (-len(bits) % 8) + u(8, 40 + 20 * f) * 256 + u(8, 128) * 128
        samples.append(nal(5, bits))
    box = lambda t, *p: struct.pack('>I', 8 + sum(map(len, p))) + t + b''.join(p)
    full = lambda t, flags, *p: box(t, struct.pack('>I', flags), *p)
    I, H = lambda *v: struct.pack('>%dI' % len(v), *v), lambda *v: struct.pack('>%dH' % len(v), *v)
    matrix = I(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    size, dur = 16 * mbs, 1000 * frames // fps
    data = [struct.pack('>I', len(s)) + s for s in samples]
    ftyp = box(b'ftyp', b'isom', I(512), b'isomiso2avc1mp41')
    avcc = box(b'avcC', bytes([1, 66, 0xC0, 10, 0xFF, 0xE1]), H(len(sps)), sps, b'\1', H(len(pps)), pps)
    avc1 = box(b'avc1', bytes(6), H(1), bytes(16), H(size, size), I(0x480000, 0x480000, 0), H(1), bytes(32),
               H(0x18), b'\xff\xff', avcc)
    stbl = box(b'stbl', full(b'stsd', 0, I(1), avc1), full(b'stts', 0, I(1, frames, 1)),
               full(b'stsc', 0, I(1, 1, frames, 1)), full(b'stsz', 0, I(0, frames), *[I(len(d)) for d in data]),
               full(b'stco', 0, I(1, len(ftyp) + 8)))
    minf = box(b'minf', full(b'vmhd', 1, bytes(8)), box(b'dinf', full(b'dref', 0, I(1), full(b'url ', 1))), stbl)
    mdia = box(b'mdia', full(b'mdhd', 0, I(0, 0, fps, frames), H(0x55C4, 0)),
               full(b'hdlr', 0, I(0), b'vide', bytes(12), b'VideoHandler\0'), minf)
    tkhd = full(b'tkhd', 3, I(0, 0, 1, 0, dur, 0, 0), bytes(8), matrix, I(size << 16, size << 16))
    mvhd = full(b'mvhd', 0, I(0, 0, 1000, dur, 0x10000), H(0x100), bytes(10), matrix, bytes(24), I(2))
    return ftyp + box(b'mdat', *data) + box(b'moov', mvhd, box(b'trak', tkhd, mdia))


def make_files():
    shutil.rmtree(FILES, ignore_errors=True)
    pic, snd, vid, want = png(), wav(), mp4(), {}
    for kind, items in DB['media'].items():
        for m in items:
            want[('videos/video/' if kind in VIDEO_KINDS else 'audios/track/') + m['file']] = vid if kind in VIDEO_KINDS else snd
            want['audios/cover/' + m['cover']] = want['videos/cover/' + m['cover']] = pic
    for table, key, folder in (('categories', 'image_url', 'uploads/media_images/'), ('users', 'profile_photo', 'userprofile/'),
                               ('tutorials', 'image_url', 'uploads/tutorials_images/'), ('news', 'image', 'news/'),
                               ('communities', 'image_url', 'community/images/'), ('events', 'image', 'event/')):
        want.update({folder + x[key]: pic for x in DB[table] if x.get(key)})
    want.update({('quote/' if s['quote'] == '1' else 'slider/') + s['file']: pic for s in DB['sliders']})
    want.update({'product/' + i['url']: pic for p in DB['products'] for i in p['images']})
    for path, data in want.items():
        os.makedirs(os.path.dirname(os.path.join(FILES, path)), exist_ok=True)
        open(os.path.join(FILES, path), 'wb').write(data)


# ---- HTTP ------------------------------------------------------------------------------------------
class Request:
    def __init__(self, path, arg, query, body, upload):
        self.path, self.arg, self.query, self.body, self.upload = path, arg, query, body, upload

    def get(self, key):
        return self.body.get(key, self.query.get(key)) if isinstance(self.body, dict) else self.query.get(key)


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def send(self, code, data, ctype):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urllib.parse.urlsplit(self.path)
        path = urllib.parse.unquote(url.path)
        raw = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        if not path.startswith('/endpoint/'):
            file = os.path.join(FILES, os.path.normpath(path).lstrip('/'))
            if not os.path.isfile(file):
                return self.send(404, b'Not found', 'text/plain')
            data = open(file, 'rb').read()
            return self.send(200, data, 'audio/wav' if data[:4] == b'RIFF' else
                             mimetypes.guess_type(file)[0] or 'application/octet-stream')
        segs = path[len('/endpoint/'):].strip('/').split('/')
        key = '/'.join(segs[:2]) if '/'.join(segs[:2]) in R else segs[0]
        if key not in R:
            return self.send(404, b'{"error":1,"message":"Unknown endpoint"}', 'application/json')
        try:
            ctype, body, up = self.headers.get('Content-Type') or '', {}, (None, b'')
            if 'multipart/' in ctype:
                boundary = ctype.split('boundary=')[1].strip('"').encode()
                parts = [p.partition(b'\r\n\r\n') for p in raw.split(b'--' + boundary)[1:-1]]
                files = [(re.search(rb'filename="([^"]*)"', h), d[:-2]) for h, _, d in parts]
                up = next(((m.group(1).decode(), d) for m, d in files if m), (None, files[0][1] if files else b''))
            elif 'urlencoded' in ctype:
                body = {k: v[0] for k, v in urllib.parse.parse_qs(raw.decode()).items()}
            elif raw.strip():
                body = json.loads(raw)
            query = {k: v[0] for k, v in urllib.parse.parse_qs(url.query).items()}
            with LOCK:
                reply, code = R[key](Request('/'.join(segs), segs[2] if len(segs) > 2 else '', query, body, up)), 200
        except Exception as e:
            traceback.print_exc()
            reply, code = {'error': 1, 'status': False, 'message': 'Server error: %s' % e}, 500
        self.send(code, json.dumps(reply).encode(), 'application/json; charset=utf-8')

    do_POST = do_GET


def ping():  # exit 0 when the running server answers over HTTPS as backend.example
    import socket
    ctx = ssl.create_default_context(cafile=os.path.join(RUN, 'cert.pem'))
    with ctx.wrap_socket(socket.create_connection((ADDR, 443), 2), server_hostname='backend.example') as s:
        s.sendall(b'GET /endpoint/country/getAllCountry HTTP/1.1\r\nHost: backend.example\r\nConnection: close\r\n\r\n')
        sys.exit(0 if s.recv(12).startswith(b'HTTP/1.1 200') else 1)


if __name__ == '__main__':
    if sys.argv[1:] == ['--ping']:
        ping()
    make_files()
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(RUN, 'cert.pem'), os.path.join(RUN, 'key.pem'))
    httpd = ThreadingHTTPServer((ADDR, 443), Handler)
    httpd.daemon_threads = True
    httpd.socket = ctx.wrap_socket(httpd.socket, server_side=True, do_handshake_on_connect=False)
    print('stand-in backend serving https on %s:443' % ADDR, flush=True)
    httpd.serve_forever()
