-- Seed data of ads, app versions, effects, news, push messages, packages, visuals, wallpapers, Weibo and specials (ids 500-599). One statement a line.
-- Ads of app 1 (LinkTag type 10): an app icon, two loading pictures and an unpublished one; ad 504 belongs to another app.
INSERT INTO Ad (id, type, title, link, thumb, publish, createtime) VALUES (500, 1, '推荐应用', 'http://localhost/app', 'ad1.png', TRUE, '2024-01-01 10:00:00');
INSERT INTO Ad (id, type, title, link, thumb, publish, createtime) VALUES (501, 2, '启动画面', 'http://localhost/loading1', 'ad1.png', TRUE, '2024-01-01 10:00:00');
INSERT INTO Ad (id, type, title, link, thumb, publish, createtime) VALUES (502, 2, '未发布的启动画面', 'http://localhost/loading2', 'ad1.png', FALSE, '2024-01-01 10:00:00');
INSERT INTO Ad (id, type, title, link, thumb, publish, createtime) VALUES (503, 2, '第二个启动画面', 'http://localhost/loading3', 'ad1.png', TRUE, '2024-01-01 10:00:00');
INSERT INTO Ad (id, type, title, link, thumb, publish, createtime) VALUES (504, 1, '别的应用', 'http://localhost/other', 'ad1.png', TRUE, '2024-01-01 10:00:00');
INSERT INTO LinkTag (id, type, appId, adId) VALUES (500, 10, 1, 500);
INSERT INTO LinkTag (id, type, appId, adId) VALUES (501, 10, 1, 501);
INSERT INTO LinkTag (id, type, appId, adId) VALUES (502, 10, 1, 502);
INSERT INTO LinkTag (id, type, appId, adId) VALUES (503, 10, 1, 503);
INSERT INTO LinkTag (id, type, appId, adId) VALUES (504, 10, 2, 504);
-- The wallpaper recommendations (module 60), and one of another module
INSERT INTO CmsCommends (id, moduleId, position, title, picture, link) VALUES (500, 60, 2, '壁纸二', 'commend1.png', 'wallpaper.html?cat=1&id=501');
INSERT INTO CmsCommends (id, moduleId, position, title, picture, link) VALUES (501, 60, 1, '壁纸一', 'commend1.png', 'wallpaper.html?id=500');
INSERT INTO CmsCommends (id, moduleId, position, title, picture, link) VALUES (502, 61, 0, '别的推荐', 'commend1.png', 'http://localhost/');
-- The newest pushed version of app 1, with its install file under app.path; 501 is newer but not pushed.
INSERT INTO Version (id, appId, code, name, "desc", versionCode, fileName, fileSize, status, payStatus, publish, isPush) VALUES (500, 1, '001001500', '漫画 1.1', '修正了阅读器', '1.1', 'comic-1.1.apk', 4, 1, 0, TRUE, TRUE);
INSERT INTO Version (id, appId, code, name, "desc", versionCode, fileName, fileSize, status, payStatus, publish, isPush) VALUES (501, 1, '001001501', '漫画 1.2', '测试版', '1.2', 'comic-1.2.apk', 4, 1, 0, TRUE, FALSE);
INSERT INTO Effect (id, "key", title) VALUES (500, 'shake', '抖动');
INSERT INTO Effect (id, "key", title) VALUES (501, 'flash', '闪光');
-- News of app 1 (LinkTag type 8): 501 comes first by its index; 502 is not published.
INSERT INTO News (id, title, author, "desc", link, thumbHome, thumbDetail, "index", publish, pubBegin, createtime) VALUES (500, '新刊上市', '编辑部', '本月新刊', 'http://localhost/news1', 'news1.png', 'news1.png', 0, TRUE, '2024-01-01 10:00:00', '2024-01-01 10:00:00');
INSERT INTO News (id, title, author, "desc", link, thumbHome, thumbDetail, "index", publish, pubBegin, createtime) VALUES (501, '画师见面会', '编辑部', '周末见面会', 'http://localhost/news2', 'news1.png', 'news1.png', 1, TRUE, '2024-01-01 10:00:00', '2024-01-01 10:00:00');
INSERT INTO News (id, title, author, "desc", link, thumbHome, thumbDetail, "index", publish, pubBegin, createtime) VALUES (502, '草稿', '编辑部', '未发布', 'http://localhost/news3', 'news1.png', 'news1.png', 2, FALSE, '2024-01-01 10:00:00', '2024-01-01 10:00:00');
INSERT INTO LinkTag (id, type, appId, newsId) VALUES (505, 8, 1, 500);
INSERT INTO LinkTag (id, type, appId, newsId) VALUES (506, 8, 1, 501);
INSERT INTO LinkTag (id, type, appId, newsId) VALUES (507, 8, 1, 502);
-- Push messages of app 1 (LinkTag type 9): 501 is the newest begun; 502 begins later; 503 is not pushed.
INSERT INTO Message (id, type, title, "desc", body, uri, publish, isPush, pubBegin) VALUES (500, 4, '欢迎', '欢迎使用', '欢迎使用漫画', 'url:http://localhost/welcome', TRUE, TRUE, '2024-01-01 10:00:00');
INSERT INTO Message (id, type, title, "desc", body, uri, publish, isPush, pubBegin) VALUES (501, 3, '漫画更新', '星之旅人更新了', '第2话上线', 'comic_id:1', TRUE, TRUE, '2024-02-01 10:00:00');
INSERT INTO Message (id, type, title, "desc", body, uri, publish, isPush, pubBegin) VALUES (502, 4, '将来的消息', '尚未开始', '尚未开始', NULL, TRUE, TRUE, '2099-01-01 10:00:00');
INSERT INTO Message (id, type, title, "desc", body, uri, publish, isPush, pubBegin) VALUES (503, 4, '不推送的消息', '只在消息盒子里', '只在消息盒子里', NULL, TRUE, FALSE, '2024-03-01 10:00:00');
INSERT INTO LinkTag (id, type, appId, messageId) VALUES (508, 9, 1, 500);
INSERT INTO LinkTag (id, type, appId, messageId) VALUES (509, 9, 1, 501);
INSERT INTO LinkTag (id, type, appId, messageId) VALUES (510, 9, 1, 502);
INSERT INTO LinkTag (id, type, appId, messageId) VALUES (511, 9, 1, 503);
-- A package of comic 1 waiting for its file
INSERT INTO ComicPackage (id, comicId, platformId, status) VALUES (500, 1, 1, 0);
-- Visuals: details of the cool-image menu (3); 502 is not published. Comments on visual 500 (type 3), 501 not allowed.
INSERT INTO Detail (id, menuId, title, "desc", thumb, "index", publish, pubTime) VALUES (500, 3, '神兽', '<p>这是一个神兽</p>', 'visual1.png', 0, TRUE, '2024-01-01 10:00:00');
INSERT INTO Detail (id, menuId, title, "desc", thumb, "index", publish, pubTime) VALUES (501, 3, '星空', '夜晚的星空', 'visual1.png', 0, TRUE, '2024-01-02 10:00:00');
INSERT INTO Detail (id, menuId, title, "desc", thumb, "index", publish, pubTime) VALUES (502, 3, '草图', '未发布', 'visual1.png', 0, FALSE, '2024-01-03 10:00:00');
INSERT INTO Comment (id, type, detailId, userId, username, "desc", status, createtime) VALUES (500, 3, 500, 1, 'author', '好看', 0, '2024-01-05 10:00:00');
INSERT INTO Comment (id, type, detailId, userId, username, "desc", status, createtime) VALUES (501, 3, 500, 1, 'author', '不允许的评论', 2, '2024-01-06 10:00:00');
INSERT INTO Comment (id, type, detailId, userId, username, "desc", status, createtime) VALUES (502, 3, 500, 1, 'author', '很喜欢', 0, '2024-01-07 10:00:00');
-- Wallpapers (theme: bit n for category n; publishTime in unix seconds) and their comments in the pay database (type 1)
INSERT INTO VComicWallpaper (id, title, description, tags, theme, phone1, pad1, download, publishTime) VALUES (500, '海边', '夏天的海边', '风景', 1, 'wp1.png', 'wp1.png', 9, 1704067200);
INSERT INTO VComicWallpaper (id, title, description, tags, theme, phone1, pad1, download, publishTime) VALUES (501, '少女', '画师的少女', '人物', 2, 'wp1.png', 'wp1.png', 5, 1706745600);
INSERT INTO VComicCommentFh (id, comicId, userId, quoteId, type, status, content, createTime) VALUES (500, 500, 1, 0, 1, 1, '漂亮', 1704153600);
INSERT INTO VComicCommentFh (id, comicId, userId, quoteId, type, status, content, createTime) VALUES (501, 501, 1, 0, 1, 1, '喜欢', 1706832000);
-- Weibo trends and editors
INSERT INTO WeiboTrend (id, hotword, "desc", img) VALUES (500, '漫画节', '一年一度的漫画节', 'trend1.png');
INSERT INTO WeiboTrend (id, hotword, "desc", img) VALUES (501, '新连载', '本周的新连载', 'trend1.png');
INSERT INTO WeiboUser (id) VALUES (500);
INSERT INTO WeiboUser (id) VALUES (501);
-- Specials: 500 with its plus record, 501 without
INSERT INTO VComicSpecial (id, name, banner, kind, publishtime) VALUES (500, '夏日专题', 'special1.png', 1, '2024-06-01 10:00:00');
INSERT INTO VComicSpecialPlus (specialId, kind, title, intro, img, img2, linkUrl, createtime) VALUES (500, 1, '夏日专题', '夏天读的漫画', 'special1.png', 'special1.png', 'http://localhost/special/500', '2024-06-01 10:00:00');
INSERT INTO VComicSpecial (id, name, banner, kind, publishtime) VALUES (501, '冬日专题', 'special1.png', 2, '2024-12-01 10:00:00');
-- New rows get ids after the seeded ones.
ALTER TABLE Ad ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE LinkTag ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE CmsCommends ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Version ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Effect ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE News ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Message ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE ComicPackage ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Detail ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Comment ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicWallpaper ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicCommentFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE WeiboTrend ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE WeiboUser ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicSpecial ALTER COLUMN id RESTART WITH 1000;
