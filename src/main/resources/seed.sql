-- Seed data of the API server: loaded into the tables made from the mappings at every start (db.schema=create). One statement a line.
-- The app: every app code the clients send names a version of it.
INSERT INTO App (id, shareText) VALUES (1, '我在看漫画');
INSERT INTO Version (id, appId, code, name, versionCode, status, payStatus, publish, isPush) VALUES (1, 1, '001001001', '漫画', '1.0', 1, 0, TRUE, TRUE);
INSERT INTO Version (id, appId, code, name, versionCode, status, payStatus, publish, isPush) VALUES (2, 1, '100002290', '漫画', '1.0', 1, 0, TRUE, TRUE);
INSERT INTO Version (id, appId, code, name, versionCode, status, payStatus, publish, isPush) VALUES (3, 1, 'YOUR_APP_KEY', '漫画', '1.0', 1, 0, TRUE, TRUE);
INSERT INTO Version (id, appId, code, name, versionCode, status, payStatus, publish, isPush) VALUES (4, 1, 'YOUR_APP_ID', '漫画', '1.0', 1, 0, TRUE, TRUE);
INSERT INTO Version (id, appId, code, name, versionCode, status, payStatus, publish, isPush) VALUES (5, 1, 'YOUR_APP_CODE', '漫画', '1.0', 1, 0, TRUE, TRUE);
INSERT INTO Version (id, appId, code, name, versionCode, status, payStatus, publish, isPush) VALUES (6, 1, 'YOUR_FENGHUI_APP_KEY', '漫画', '1.0', 1, 0, TRUE, TRUE);
INSERT INTO Version (id, appId, code, name, versionCode, status, payStatus, publish, isPush) VALUES (7, 1, 'YOUR_FENGHUI_APP_ID', '漫画', '1.0', 1, 0, TRUE, TRUE);
-- Authors
INSERT INTO VComicUserFh (id, username, nickName, pseudonym, fhCoin) VALUES (1, 'author', '画师', '青木', 0);
-- Comics (type 0) and a magazine (type 1). Theme, category and taste are bit masks: bit n for category id n.
INSERT INTO VComicComics (id, type, name, intro, cover, createtime, updatetime, chargeable, price, chapterCount, titleLastChapter, hitCount, commentCount, recommendCount, favoriteCount, popularCount) VALUES (1, 0, '星之旅人', '少年踏上寻找星星的旅程', 'comic1.png', '2024-01-01 10:00:00', '2024-03-01 10:00:00', FALSE, 0, 2, '第2话', 120, 3, 8, 5, 300);
INSERT INTO VComicComics (id, type, name, intro, cover, createtime, updatetime, chargeable, price, chapterCount, titleLastChapter, hitCount, commentCount, recommendCount, favoriteCount, popularCount) VALUES (2, 0, '雨夜侦探', '雨夜里的连环谜案', 'comic2.png', '2024-02-01 10:00:00', '2024-04-01 10:00:00', TRUE, 5, 2, '第2话', 80, 9, 2, 7, 500);
INSERT INTO VComicComics (id, type, name, intro, cover, createtime, updatetime, chargeable, price, chapterCount, titleLastChapter, hitCount, commentCount, recommendCount, favoriteCount, popularCount) VALUES (3, 1, '漫画月刊', '每月一期的漫画杂志', 'mag1.png', '2024-03-01 10:00:00', '2024-05-01 10:00:00', TRUE, 6, 1, '2024年第1期', 50, 1, 1, 2, 100);
INSERT INTO VComicComics (id, type, name, intro, cover, createtime, updatetime, chargeable, price, chapterCount, titleLastChapter, hitCount, commentCount, recommendCount, favoriteCount, popularCount) VALUES (4, 0, '未发布的漫画', '尚未发布', 'comic1.png', '2024-04-01 10:00:00', '2024-04-01 10:00:00', FALSE, 0, 0, '', 0, 0, 0, 0, 0);
INSERT INTO VComicPlus (comicId, publish, "check", priceType, freeChapter, chapterCount, iapid, shotIntro, pubTime) VALUES (1, 1, 1, 0, 2, 2, 'com.example.comic.1', '温暖的冒险故事', '2024-01-02 10:00:00');
INSERT INTO VComicPlus (comicId, publish, "check", priceType, freeChapter, chapterCount, iapid, shotIntro, pubTime) VALUES (2, 1, 1, 0, 1, 2, 'com.example.comic.2', '烧脑推理', '2024-02-02 10:00:00');
INSERT INTO VComicPlus (comicId, publish, "check", priceType, freeChapter, chapterCount, iapid, shotIntro, pubTime) VALUES (3, 1, 1, 0, 0, 1, 'com.example.mag.3', '', '2024-03-02 10:00:00');
INSERT INTO VComicPlus (comicId, publish, "check", priceType, freeChapter, chapterCount, iapid, shotIntro, pubTime) VALUES (4, 0, 1, 0, 0, 0, 'com.example.comic.4', '', '2024-04-02 10:00:00');
INSERT INTO VComicCreation (comicId, userId, category, theme, form, taste, readingOrder, creativeProcess) VALUES (1, 1, 1, 3, 0, 1, 0, 0);
INSERT INTO VComicCreation (comicId, userId, category, theme, form, taste, readingOrder, creativeProcess) VALUES (2, 1, 1, 8, 1, 2, 0, 1);
INSERT INTO VComicCreation (comicId, userId, category, theme, form, taste, readingOrder, creativeProcess) VALUES (4, 1, 1, 1, 0, 1, 0, 0);
INSERT INTO VComicComicsFh (id, type, name, intro, cover, createtime, updatetime, chargeable, price, chapterCount, hitCount, commentCount, recommendCount) VALUES (1, 0, '星之旅人', '少年踏上寻找星星的旅程', 'comic1.png', '2024-01-01 10:00:00', '2024-03-01 10:00:00', 0, 0, 2, 120, 4, 12);
INSERT INTO VComicComicsFh (id, type, name, intro, cover, createtime, updatetime, chargeable, price, chapterCount, hitCount, commentCount, recommendCount) VALUES (2, 0, '雨夜侦探', '雨夜里的连环谜案', 'comic2.png', '2024-02-01 10:00:00', '2024-04-01 10:00:00', 1, 5, 2, 80, 9, 2);
INSERT INTO VComicComicsFh (id, type, name, intro, cover, createtime, updatetime, chargeable, price, chapterCount, hitCount, commentCount, recommendCount) VALUES (3, 1, '漫画月刊', '每月一期的漫画杂志', 'mag1.png', '2024-03-01 10:00:00', '2024-05-01 10:00:00', 1, 6, 1, 50, 1, 1);
-- Volumes, chapters and their pages. Prices are in fen.
INSERT INTO VComicVolume (id, position) VALUES (1, 0);
INSERT INTO VComicChapter (id, comicId, volumeId, type, name, position, pageCount) VALUES (1, 1, 1, 0, '第1话', 0, 2);
INSERT INTO VComicChapter (id, comicId, volumeId, type, name, position, pageCount) VALUES (2, 1, 1, 0, '第2话', 1, 1);
INSERT INTO VComicChapter (id, comicId, volumeId, type, name, position, pageCount) VALUES (3, 2, 1, 0, '第1话', 0, 1);
INSERT INTO VComicChapter (id, comicId, volumeId, type, name, position, pageCount) VALUES (4, 2, 1, 0, '第2话', 1, 1);
INSERT INTO VComicChapter (id, comicId, volumeId, type, name, position, pageCount) VALUES (5, 3, 1, 1, '2024年第1期', 0, 1);
INSERT INTO VComicCreationChapter (chapterId, chargeable, price, checkStatus, shieldStatus, deleteStatus) VALUES (1, FALSE, 0, 1, 0, 0);
INSERT INTO VComicCreationChapter (chapterId, chargeable, price, checkStatus, shieldStatus, deleteStatus) VALUES (2, FALSE, 0, 1, 0, 0);
INSERT INTO VComicCreationChapter (chapterId, chargeable, price, checkStatus, shieldStatus, deleteStatus) VALUES (3, FALSE, 0, 1, 0, 0);
INSERT INTO VComicCreationChapter (chapterId, chargeable, price, checkStatus, shieldStatus, deleteStatus) VALUES (4, TRUE, 200, 1, 0, 0);
-- The pay database's copy of the paid chapter, which pay.order.buy charges by
INSERT INTO VComicCreationChapterFh (chapterId, chargeable, price) VALUES (4, 1, 200);
INSERT INTO VComicChapterPlus (chapterId, shotStatus, copyStatus, "check") VALUES (1, 1, 1, 1);
INSERT INTO VComicChapterPlus (chapterId, shotStatus, copyStatus, "check") VALUES (2, 1, 1, 1);
INSERT INTO VComicChapterPlus (chapterId, shotStatus, copyStatus, "check") VALUES (3, 1, 1, 1);
INSERT INTO VComicChapterPlus (chapterId, shotStatus, copyStatus, "check") VALUES (4, 1, 1, 1);
INSERT INTO VComicChapterPlus (chapterId, shotStatus, copyStatus, "check") VALUES (5, 1, 1, 1);
INSERT INTO VComicPages (id, comicId, chapterId, position, title, picture, width, height, size, recommendCount, createtime) VALUES (1, 1, 1, 0, '1', 'page1.png', 64, 96, 300, 0, '2024-01-01 10:00:00');
INSERT INTO VComicPages (id, comicId, chapterId, position, title, picture, width, height, size, recommendCount, createtime) VALUES (2, 1, 1, 1, '2', 'page2.png', 64, 96, 300, 0, '2024-01-01 10:00:00');
INSERT INTO VComicPages (id, comicId, chapterId, position, title, picture, width, height, size, recommendCount, createtime) VALUES (3, 1, 2, 0, '1', 'page3.png', 64, 96, 300, 0, '2024-01-01 10:00:00');
INSERT INTO VComicPages (id, comicId, chapterId, position, title, picture, width, height, size, recommendCount, createtime) VALUES (4, 2, 3, 0, '1', 'page1.png', 64, 96, 300, 0, '2024-02-01 10:00:00');
INSERT INTO VComicPages (id, comicId, chapterId, position, title, picture, width, height, size, recommendCount, createtime) VALUES (5, 2, 4, 0, '1', 'page2.png', 64, 96, 300, 0, '2024-02-01 10:00:00');
INSERT INTO VComicPages (id, comicId, chapterId, position, title, picture, width, height, size, recommendCount, createtime) VALUES (6, 3, 5, 0, '1', 'page3.png', 64, 96, 300, 0, '2024-03-01 10:00:00');
-- The same first two comics as the older Article table holds them (method version 1; comic.point.add)
INSERT INTO Article (id, menuId, title, "desc", author, thumb, number, price, priceChapter, freeChapter, isfree, isOver, recommend, publish, point, pointNumber, commentCount, pubTime, createtime) VALUES (1, 1, '星之旅人', '少年踏上寻找星星的旅程', '青木', 'comic1.png', 1, 0, 0, 2, TRUE, FALSE, TRUE, TRUE, 8.5, 2, 3, '2024-01-01 10:00:00', '2024-01-01 10:00:00');
INSERT INTO Article (id, menuId, title, "desc", author, thumb, number, price, priceChapter, freeChapter, isfree, isOver, recommend, publish, point, pointNumber, commentCount, pubTime, createtime) VALUES (2, 1, '雨夜侦探', '雨夜里的连环谜案', '青木', 'comic2.png', 2, 5, 2, 1, FALSE, TRUE, FALSE, TRUE, 0, 0, 9, '2024-02-01 10:00:00', '2024-02-01 10:00:00');
INSERT INTO Chapter (id, articleId, menuId, title, author, vol, countPage, publish) VALUES (1, 1, 1, '第1话', '青木', 1, 2, TRUE);
-- New rows get ids after the seeded ones.
ALTER TABLE App ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Version ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicUserFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicComics ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicComicsFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicVolume ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicChapter ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicPages ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Article ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Chapter ALTER COLUMN id RESTART WITH 1000;
-- Users of the user API stand-in (stubs/standin): each signs in with its username and password; 5 is not activated yet. fhCoin is in fen.
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (2, 'reader02', '读者2', 1000, 'secret02', 'reader02@example.com', 1);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (3, 'reader03', '读者3', 1000, 'secret03', 'reader03@example.com', 1);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (4, 'reader04', '读者4', 1000, 'secret04', 'reader04@example.com', 1);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (5, 'reader05', '读者5', 0, 'secret05', 'reader05@example.com', 0);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (6, 'reader06', '读者6', 1000, 'secret06', 'reader06@example.com', 1);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (7, 'reader07', '读者7', 1000, 'secret07', 'reader07@example.com', 1);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (8, 'reader08', '读者8', 1000, 'secret08', 'reader08@example.com', 1);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (9, 'reader09', '读者9', 1000, 'secret09', 'reader09@example.com', 1);
ALTER TABLE VComicUserFh ALTER COLUMN id RESTART WITH 1000;
