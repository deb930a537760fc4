/*
 * Part of the stand-in for the app's backend, which can't be had (see StubServer). These are the
 * backend's web pages that the app opens in its WebViews (HttpInterface.BASE_H5_URL): one document,
 * /h5/index.html, whose hash route picks the page as the app's addresses name it:
 * - #/use, #/privacy and #/about, the user agreement, the privacy policy and the music-sign page;
 * - #/?token=..&itemCfId=.., a crowdfunding's detail, read from /itemCf/homepageList; its rules
 *   (#/rule) are a page inside it, and opening them calls the app's android.hideView() bridge;
 * - #/order?token=..&itemCfId=.., the user's orders of that crowdfunding, read from
 *   /userBalance/balanceList with the token.
 * The page reads everything it shows from this server's state through those requests.
 */
package server;

final class H5Page {

    static final String PATH = "/h5/index.html";

    static final String HTML = "<!DOCTYPE html>\n"
            + "<html>\n"
            + "<head>\n"
            + "<meta charset=\"utf-8\">\n"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">\n"
            + "<title>音乐版权</title>\n"
            + "<style>body{font-family:sans-serif;margin:16px;color:#111}img{width:100%;border-radius:8px}.muted{color:#666}</style>\n"
            + "</head>\n"
            + "<body>\n"
            + "<div id=\"app\">加载中…</div>\n"
            + "<script>\n"
            + "var STATUS = {1: '即将开始', 2: '众筹中', 3: '众筹结束'};\n"
            + "function esc(s) {\n"
            + "  return String(s).replace(/[&<>\"]/g, function (c) { return {'&': '&amp;', '<': '&lt;', '>': '&gt;', '\"': '&quot;'}[c]; });\n"
            + "}\n"
            + "function show(html) { document.getElementById('app').innerHTML = html; }\n"
            + "function query(s) {\n"
            + "  var q = {};\n"
            + "  s.split('&').forEach(function (p) {\n"
            + "    var i = p.indexOf('=');\n"
            + "    if (i > 0) { q[decodeURIComponent(p.substring(0, i))] = decodeURIComponent(p.substring(i + 1)); }\n"
            + "  });\n"
            + "  return q;\n"
            + "}\n"
            + "function post(path, token, body, done) {\n"
            + "  var x = new XMLHttpRequest();\n"
            + "  x.open('POST', path);\n"
            + "  x.setRequestHeader('Content-Type', 'application/json');\n"
            + "  if (token) { x.setRequestHeader('TOKEN', token); }\n"
            + "  x.onload = function () {\n"
            + "    var r = JSON.parse(x.responseText);\n"
            + "    if (r.code === '200') { done(r.data); } else { show('<p>' + esc(r.message) + '</p>'); }\n"
            + "  };\n"
            + "  x.send(JSON.stringify(body));\n"
            + "}\n"
            + "function crowdFunding(id, done) {\n"
            + "  post('/itemCf/homepageList', null, {}, function (list) {\n"
            + "    for (var i = 0; i < list.length; i++) {\n"
            + "      if (String(list[i].itemCfId) === id) { return done(list[i]); }\n"
            + "    }\n"
            + "    show('<p>众筹项目不存在</p>');\n"
            + "  });\n"
            + "}\n"
            + "function rules(id) { location.hash = '#/rule?itemCfId=' + id; }\n"
            + "function route() {\n"
            + "  var h = location.hash.replace(/^#/, ''), i = h.indexOf('?');\n"
            + "  var page = i < 0 ? h : h.substring(0, i), q = query(i < 0 ? '' : h.substring(i + 1));\n"
            + "  if (page === '/use') {\n"
            + "    show('<h3>用户协议</h3><p>使用本应用即表示您同意遵守平台的版权交易与众筹规则。</p>');\n"
            + "  } else if (page === '/privacy') {\n"
            + "    show('<h3>隐私政策</h3><p>我们仅为提供服务收集您的手机号、实名信息与交易记录，不会向第三方出售。</p>');\n"
            + "  } else if (page === '/about') {\n"
            + "    show('<h3>音乐人签约</h3><p>原创音乐人可与平台签约，发行作品并参与版权交易与众筹。</p>');\n"
            + "  } else if (page === '/rule') {\n"
            + "    // A page inside the detail: the app's own support button goes until the user goes back.\n"
            + "    if (window.android) { window.android.hideView(); }\n"
            + "    crowdFunding(q.itemCfId, function (cf) { show('<h3>众筹规则</h3><p>' + esc(cf.cfRule) + '</p>'); });\n"
            + "  } else if (page === '/order') {\n"
            + "    crowdFunding(q.itemCfId, function (cf) {\n"
            + "      post('/userBalance/balanceList', q.token, {currentPage: 1, pageSize: 100}, function (bills) {\n"
            + "        var rows = bills.datas.filter(function (b) { return b.bizType === 6 && b.bizDesc === '众筹 ' + cf.itemName; });\n"
            + "        show('<h3>认购订单</h3><p>' + esc(cf.itemName) + ' · ' + esc(cf.authorName) + '</p>'\n"
            + "          + (rows.length ? rows.map(function (b) { return '<p>' + esc(b.createTime) + ' <b>' + esc(b.amount) + '</b></p>'; }).join('')\n"
            + "            : '<p class=\"muted\">暂无订单</p>'));\n"
            + "      });\n"
            + "    });\n"
            + "  } else {\n"
            + "    crowdFunding(q.itemCfId, function (cf) {\n"
            + "      show('<img src=\"' + esc(cf.images[0]) + '\"><h3>' + esc(cf.itemName) + '</h3><p class=\"muted\">' + esc(cf.authorName) + '</p>'\n"
            + "        + '<p>众筹价 ¥' + cf.cfPrice + ' · ' + STATUS[cf.cfStatus] + '</p>'\n"
            + "        + '<p>剩余 ' + esc(cf.amountLeft) + ' / ' + cf.amountTotal + ' 份</p>'\n"
            + "        + '<p>' + esc(cf.datetimeStart) + ' 至 ' + esc(cf.datetimeEnd) + '</p>'\n"
            + "        + '<p>' + esc(cf.content) + '</p><p><a href=\"javascript:rules(' + cf.itemCfId + ')\">众筹规则</a></p>');\n"
            + "    });\n"
            + "  }\n"
            + "}\n"
            + "window.onhashchange = route;\n"
            + "route();\n"
            + "</script>\n"
            + "</body>\n"
            + "</html>\n";

    private H5Page() {
    }
}
